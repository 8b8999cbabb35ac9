// Stand-in for the StartApp SDK, which no registry here serves (README): the members the app calls.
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
