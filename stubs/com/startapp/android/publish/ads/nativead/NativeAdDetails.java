// Stand-in for the StartApp SDK, which no registry here serves: only the members the app calls.
// There is no ad network here: every load fails later on the main looper as it does offline, unless
// a test's own call to Ad.setAdsServed(nativeAds) makes loads succeed with the native ads it gives.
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
