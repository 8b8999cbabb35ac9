// Stand-in for the AdMob SDK (Google Mobile Ads), which no registry here serves: only the members
// the app calls. There is no ad network here: every load fails later on the main looper as it does
// offline, unless a test's own call to AdRequest.setAdsServed(true) makes loads succeed.
package com.google.android.gms.ads;

import android.content.Context;

/** A native express ad view; it loads as the banner view does. */
public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
