// Stand-in for the AdMob SDK (Google Mobile Ads), which no registry here serves: only the members
// the app calls. There is no ad network here: every load fails later on the main looper as it does
// offline, unless a test's own call to AdRequest.setAdsServed(true) makes loads succeed.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
