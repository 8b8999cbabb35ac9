// Stand-in for the AdMob SDK, which no registry here serves (README): the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner ad view; it stays empty, since no ad is ever drawn here. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This loads without an ad unit ID or size set, where AdMob's loadAd throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest adRequest) {
        final boolean served = AdRequest.adsServed();
        AdRequest.later(new Runnable() {
            @Override
            public void run() {
                AdRequest.deliver(adListener, served);
            }
        });
    }
}
