// Stand-in for the AdMob SDK, which no registry here serves (README): the members the app calls.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * These sizes hold no width or height here, unlike AdMob's.
     */
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
