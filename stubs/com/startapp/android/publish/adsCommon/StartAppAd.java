// Stand-in for the StartApp SDK, which no registry here serves: only the members the app calls.
// There is no ad network here: every load fails later on the main looper as it does offline, unless
// a test's own call to Ad.setAdsServed(nativeAds) makes loads succeed with the native ads it gives.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** A full-screen ad: shown, then hidden at once, when ads are served; else never displayed. */
public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public boolean loadAd(AdMode adMode) {
        return true;
    }

    public boolean showAd(final AdDisplayListener listener) {
        final boolean served = servedAds != null;
        later(new Runnable() {
            @Override
            public void run() {
                if (served) {
                    listener.adDisplayed(StartAppAd.this);
                    listener.adHidden(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        return served;
    }
}
