// Stand-in for the AdMob SDK, which no registry here serves (README): the members the app calls.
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

    /**
     * This loads with no ad unit ID set, where AdMob's loadAd throws IllegalStateException.
     */
    public void loadAd(AdRequest adRequest) {
        final boolean served = AdRequest.adsServed();
        AdRequest.later(new Runnable() {
            @Override
            public void run() {
                loaded = served;
                AdRequest.deliver(adListener, served);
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
