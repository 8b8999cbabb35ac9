// Stand-in for the StartApp SDK, which no registry here serves (README): the members the app calls.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/** One native ad, as the network (here, a test) hands it in. */
public interface NativeAdDetails {
    String getTitle();

    Bitmap getImageBitmap();

    void sendImpression(Context context);

    void sendClick(Context context);
}
