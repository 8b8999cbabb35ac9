// Stand-in for the StartApp SDK, which no registry here serves: only the members the app calls.
// There is no ad network here: every load fails later on the main looper as it does offline, unless
// a test's own call to Ad.setAdsServed(nativeAds) makes loads succeed with the native ads it gives.
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;

import java.util.ArrayList;

/** Base of StartApp's ads; holds the switch that makes loads succeed. */
public class Ad {
    /** The native ads served, or null offline. */
    protected static ArrayList<NativeAdDetails> servedAds = null;

    /** For tests alone: a list makes every later load succeed with these native ads; null is offline. */
    public static void setAdsServed(ArrayList<NativeAdDetails> nativeAds) {
        servedAds = nativeAds;
    }

    /** Ad results arrive later on the main looper. */
    protected static void later(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
