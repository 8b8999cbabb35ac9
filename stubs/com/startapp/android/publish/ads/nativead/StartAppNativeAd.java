// Stand-in for the StartApp SDK, which no registry here serves (README): the members the app calls.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/** Loads native ads: the served ones, or none and a failure offline. */
public class StartAppNativeAd extends Ad {
    private ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        final ArrayList<NativeAdDetails> served = servedAds;
        later(new Runnable() {
            @Override
            public void run() {
                if (served == null) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                } else {
                    // Every served ad comes back whatever setAdsNumber asked for, unlike StartApp,
                    // which requests that many.
                    nativeAds = new ArrayList<NativeAdDetails>(served);
                    listener.onReceiveAd(StartAppNativeAd.this);
                }
            }
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
