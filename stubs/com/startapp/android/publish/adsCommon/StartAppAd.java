// Stand-in for the StartApp SDK, which no registry here serves (README): the members the app calls.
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

    /**
     * Loads nothing here and returns true, while StartApp's fetches an ad.
     */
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
