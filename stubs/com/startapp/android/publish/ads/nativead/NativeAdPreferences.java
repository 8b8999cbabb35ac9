// Stand-in for the StartApp SDK, which no registry here serves (README): the members the app calls.
package com.startapp.android.publish.ads.nativead;

public class NativeAdPreferences {
    /**
     * Setters ignore their values here, unlike StartApp's.
     */
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
