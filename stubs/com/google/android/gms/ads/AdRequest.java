// Stand-in for the AdMob SDK (Google Mobile Ads), which no registry here serves: only the members
// the app calls. There is no ad network here: every load fails later on the main looper as it does
// offline, unless a test's own call to AdRequest.setAdsServed(true) makes loads succeed.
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

    /** Ad results arrive later on the main looper. */
    static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
