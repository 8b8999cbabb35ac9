// Stand-in for the AdMob SDK (Google Mobile Ads), which no registry here serves: only the members
// the app calls. There is no ad network here: every load fails later on the main looper as it does
// offline, unless a test's own call to AdRequest.setAdsServed(true) makes loads succeed.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: once loaded, show() opens it, and it is closed at once. */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean served = AdRequest.adsServed();
        AdRequest.later(new Runnable() {
            @Override
            public void run() {
                loaded = served;
                if (adListener == null) {
                    return;
                }
                if (served) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdRequest.later(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdClosed();
                }
            }
        });
    }
}
