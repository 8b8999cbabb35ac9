// Stand-in for the StartApp SDK, which no registry here serves: only the members the app calls.
// There is no ad network here: every load fails later on the main looper as it does offline, unless
// a test's own call to Ad.setAdsServed(nativeAds) makes loads succeed with the native ads it gives.
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
