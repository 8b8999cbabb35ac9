// Stand-in for the AdMob SDK, which no registry here serves (README): the members the app calls.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private static boolean adsServed = false;

    /** For tests alone: true makes every later load succeed, false fails them as offline. */
    public static void setAdsServed(boolean served) {
        adsServed = served;
    }

    static boolean adsServed() {
        return adsServed;
    }

    /** Hands a load's result to the listener set by the time it arrives, if any. */
    static void deliver(AdListener adListener, boolean served) {
        if (adListener == null) {
            return;
        }
        if (served) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        }
    }

    /** Ad results arrive later on the main looper. */
    static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    public static class Builder {
        /**
         * The device ID is ignored here, unlike AdMob, where it makes that device receive test
         * ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
