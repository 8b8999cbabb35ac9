// Stand-in for the StartApp SDK, which no registry here serves: only the members the app calls.
// There is no ad network here: every load fails later on the main looper as it does offline, unless
// a test's own call to Ad.setAdsServed(nativeAds) makes loads succeed with the native ads it gives.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; it stays empty, since no ad is ever drawn here. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
