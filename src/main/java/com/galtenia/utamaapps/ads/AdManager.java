/*
 * Shows Google Mobile Ads, with StartApp as fallback. The constructor reads ad unit ids from
 * string resources, creates the banner view and starts loading an interstitial and a StartApp
 * full-screen ad, so both can be ready when openWithAd runs. openWithAd shows the interstitial if
 * it has loaded and the StartApp ad otherwise, then starts the given Intent after the ad closes or
 * fails to show. addNativeAd fills a list row with one of two Google ad types, alternating by a
 * call counter, and swaps in a StartApp native ad on failure; addBanner falls back to a StartApp
 * banner the same way.
 */
package com.galtenia.utamaapps.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.galtenia.utamaapps.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class AdManager {
    private final AdView bannerAdView;
    private final String bannerAdUnitId;
    private final String listAdUnitId;
    private final String nativeAdUnitId;
    private final InterstitialAd interstitialAd;
    private final StartAppAd startAppAd;
    /**
     * Counts addNativeAd calls since construction; its parity picks the ad type.
     */
    private int nativeAdCounter;
    /**
     * Ad callbacks call startActivity on this context; for a non-Activity context the platform
     * requires FLAG_ACTIVITY_NEW_TASK on the Intent.
     */
    final Context context;

    // banner start.io
    Banner startAppBanner = null;

    /**
     * Set to true by a failed load in either addNativeAd branch; within this class only the
     * constructor sets it to false.
     */
    boolean adFailed = false;


    public AdManager(Context context) {
        this.context = context;

        // Get Ad Unit IDs from resources.
        Resources resources = context.getResources();
        // The four ids are read once here; the interstitial id is used only inside this
        // constructor.
        bannerAdUnitId = resources.getString(R.string.banner_id);
        listAdUnitId = resources.getString(R.string.banner_list);
        String interstitialAdUnitId = resources.getString(R.string.interestial_id);
        nativeAdUnitId = resources.getString(R.string.native_id);

        // Create the Banner Ad view.
        bannerAdView = new AdView(context);
        // This single banner view is kept for the manager's whole life; addBanner gives it a size
        // and attaches it.
        bannerAdView.setAdUnitId(bannerAdUnitId);

        // Create the Interstitial ad.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(interstitialAdUnitId);
        // Loading starts now so the interstitial has time to get ready; until it does, isLoaded in
        // openWithAd is false and the StartApp ad is shown instead.
        loadInterstitial();

        // Create start.io ad.
        startAppAd = new StartAppAd(context);
        // Preloaded here so that showStartAppAd can display it later.
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);

        adFailed = false;

        // Initialize counters
        nativeAdCounter = 0;

    }

    private void loadInterstitial() {
        // The emulator is registered as a test device, so requests made there get test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public StartAppAd getStartAppAd() {
        return startAppAd;
    }

    /**
     * The Intent starts when the StartApp ad is hidden after showing or when it is not displayed
     * at all, so navigation goes ahead either way; clicks and displays start nothing.
     */
    private void showStartAppAd(final Intent intent) {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adClicked(Ad ad) {
            }
            @Override
            public void adDisplayed(Ad ad) {
            }
            @Override
            public void adHidden(Ad ad) {
                context.startActivity(intent);
            }
            @Override
            public void adNotDisplayed(Ad ad) {
                context.startActivity(intent);
            }
        });
    }

    public void openWithAd(final Intent intent) {
        // Set the ad listener to launch the given activity when
        // the interstitial ad is closed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so the next one starts loading
                // before the activity opens.
                loadInterstitial();
                context.startActivity(intent);
            }
        });
        // Show the interstitial ad if it has loaded; otherwise,
        // fall back to the start.io ad before launching the activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            showStartAppAd(intent);
        }
    }

    /**
     * Appends one medium-rectangle ad view to bannerAdsLayout and returns at once, while loading
     * runs asynchronously. On success the ad view becomes visible; on failure the row switches to
     * startLayout, which a StartApp native ad fills through thumbnail and titleAdsView. Each call
     * adds a view, so the caller clears the container before binding again.
     */
    public void addNativeAd(final LinearLayout bannerAdsLayout, final RelativeLayout startLayout, final ImageView thumbnail, final TextView titleAdsView, final TextView durationAdsView) {
        nativeAdCounter++;
        // Counts 2, 4, 6 take this branch with the native unit id, and counts 1, 3, 5 take the
        // else branch with the list unit id, so the first ad row gets an AdView.
        if (nativeAdCounter % 2 == 0) {
            final NativeExpressAdView nativeExpressAdView = new NativeExpressAdView(context);
            nativeExpressAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            nativeExpressAdView.setAdUnitId(nativeAdUnitId);

            AdRequest adRequest = new AdRequest.Builder().build();
            nativeExpressAdView.loadAd(adRequest);

            nativeExpressAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A rebound row has removed this ad view, so the result is no longer its own.
                    if (nativeExpressAdView.getParent() == null) {
                        return;
                    }
                    // The failure path hides the Google view and its container, shows startLayout
                    // and labels it "ADS" before the StartApp ad has arrived.
                    adFailed = true;
                    nativeExpressAdView.setVisibility(View.GONE);
                    bannerAdsLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.VISIBLE);
                    durationAdsView.setText("ADS");

                    // A StartApp native ad is requested as a single ad with automatic bitmap
                    // download, so getImageBitmap below can supply the thumbnail.
                    final StartAppNativeAd nativeAd = new StartAppNativeAd(context);
                    nativeAd.loadAd(new NativeAdPreferences()
                                            .setAdsNumber(1)
                                            .setAutoBitmapDownload(true)
                                            .setPrimaryImageSize(2)
                            ,
                            new AdEventListener() {
                                NativeAdDetails nativeAdDetails = null;
                                // Copies of the captured views, so the null checks below cover
                                // them.
                                private ImageView imageView = thumbnail;
                                private TextView titleView = titleAdsView;

                                @Override
                                public void onFailedToReceiveAd(Ad ad) {
                                    if (titleView != null) {
                                        titleView.setText("Error while loading Native Ad");
                                    }
                                }

                                @Override
                                public void onReceiveAd(Ad ad) {
                                    ArrayList<NativeAdDetails> nativeAds = nativeAd.getNativeAds();
                                    // get NativeAds list. If only one ad requested - it will be a first item

                                    if (nativeAds.size() > 0) {
                                        nativeAdDetails = nativeAds.get(0);
                                    }

                                    // show native ad details to the user
                                    if (nativeAdDetails != null) {
                                        // don't forget to send impression when an ad will appeared on the screen!
                                        nativeAdDetails.sendImpression(context);
                                        // The click handler goes on startLayout, so a tap anywhere
                                        // in the fallback row reports the click to StartApp.
                                        if (imageView != null && titleView != null) {
                                            imageView.setEnabled(true);
                                            titleView.setEnabled(true);
                                            startLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    nativeAdDetails.sendClick(context);
                                                }
                                            });
                                            imageView.setImageBitmap(nativeAdDetails.getImageBitmap());
                                            titleView.setText(nativeAdDetails.getTitle());
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                    // Only the ad view's own visibility is set here; the caller already made
                    // bannerAdsLayout visible.
                    nativeExpressAdView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                }
            });

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The view joins the row at once, before any load result; the parent check in the
            // failure callback relies on this link.
            bannerAdsLayout.addView(nativeExpressAdView, layoutParams);
        } else {
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            adView.setAdUnitId(listAdUnitId);

            final AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A rebound row has removed this ad view, so the result is no longer its own.
                    if (adView.getParent() == null) {
                        return;
                    }
                    // Same fallback as the native-unit branch, with the AdView as the failed view.
                    adFailed = true;
                    adView.setVisibility(View.GONE);
                    bannerAdsLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.VISIBLE);
                    durationAdsView.setText("ADS");

                    final StartAppNativeAd nativeAd = new StartAppNativeAd(context);
                    nativeAd.loadAd(new NativeAdPreferences()
                                            .setAdsNumber(1)
                                            .setAutoBitmapDownload(true)
                                            .setPrimaryImageSize(2)
                            ,
                            new AdEventListener() {
                                NativeAdDetails nativeAdDetails = null;
                                private ImageView imageView = thumbnail;
                                private TextView titleView = titleAdsView;
                                @Override
                                public void onFailedToReceiveAd(Ad ad) {
                                    if (titleView != null) {
                                        titleView.setText("Error while loading Native Ad");
                                    }
                                }

                                @Override
                                public void onReceiveAd(Ad ad) {
                                    ArrayList<NativeAdDetails> nativeAds = nativeAd.getNativeAds();
                                    // get NativeAds list. If only one ad requested - it will be a first item

                                    if (nativeAds.size() > 0) {
                                        nativeAdDetails = nativeAds.get(0);
                                    }

                                    // show native ad details to the user
                                    if (nativeAdDetails != null) {
                                        // don't forget to send impression when an ad will appeared on the screen!
                                        nativeAdDetails.sendImpression(context);
                                        if (imageView != null && titleView != null) {
                                            imageView.setEnabled(true);
                                            titleView.setEnabled(true);
                                            startLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    nativeAdDetails.sendClick(context);
                                                }
                                            });
                                            imageView.setImageBitmap(nativeAdDetails.getImageBitmap());
                                            titleView.setText(nativeAdDetails.getTitle());
                                        }
                                    }
                                }
                            });
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                }
            });

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerAdsLayout.addView(adView, layoutParams);
        }
    }

    /**
     * Loads the shared banner into bannerLayout; if loading fails, the banner is hidden and a
     * StartApp Banner is added to the same layout. A later successful load shows the Google banner
     * and hides the StartApp one. A view can have only one parent, so a second call throws
     * IllegalStateException when bannerAdView is added again.
     */
    public void addBanner(final RelativeLayout bannerLayout) {
        bannerAdView.setAdSize(AdSize.SMART_BANNER);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The Google banner collapses so that the StartApp Banner takes its place.
                bannerAdView.setVisibility(View.GONE);

                // create banner start.io.
                startAppBanner = new Banner(context);
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerLayout.addView(startAppBanner, layoutParams);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                bannerAdView.setVisibility(View.VISIBLE);
                // Null means no fallback has been added, so there is nothing to hide.
                if (startAppBanner != null) {
                    startAppBanner.hideBanner();
                }
            }

            @Override
            public void onAdOpened() {
            }
        });
        // The banner joins the layout at once and stays there even while hidden; only its
        // visibility changes with load results.
        bannerLayout.addView(bannerAdView);
    }
}
