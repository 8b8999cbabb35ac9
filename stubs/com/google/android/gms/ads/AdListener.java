// Stand-in for the AdMob SDK (Google Mobile Ads), which no registry here serves: only the members
// the app calls. There is no ad network here: every load fails later on the main looper as it does
// offline, unless a test's own call to AdRequest.setAdsServed(true) makes loads succeed.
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
