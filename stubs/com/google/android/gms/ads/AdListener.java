// Stand-in for the AdMob SDK, which no registry here serves (README): the members the app calls.
package com.google.android.gms.ads;

/** Receives an ad's events; every event is ignored unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
