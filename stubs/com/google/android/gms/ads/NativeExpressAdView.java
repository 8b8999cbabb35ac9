// Stand-in for the AdMob SDK, which no registry here serves (README): the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A native express ad view; it loads as the banner view does. */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
