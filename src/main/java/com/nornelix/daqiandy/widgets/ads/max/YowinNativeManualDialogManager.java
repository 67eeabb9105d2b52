package com.nornelix.daqiandy.widgets.ads.max;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Loads one AppLovin MAX native ad ahead of time for the pop-up ad dialogs (MaxAdsDialogFragment,
 * AdsDialogFragment's fallback) and hands its view over when a dialog shows. isLoadSuccess is true
 * only while a loaded ad waits to be shown; without a fill the callers fall back to their other ads.
 */
public class YowinNativeManualDialogManager {

    private static final String AD_UNIT_ID = "YOUR_MAX_NATIVE_AD_UNIT_ID";
    private static volatile YowinNativeManualDialogManager instance;

    private MaxNativeAdLoader loader;
    private MaxNativeAdView nativeAdView;
    private MaxAd nativeAd;
    private boolean loadSuccess;
    private boolean loading;
    private Runnable clickListener;

    public static YowinNativeManualDialogManager getInstance() {
        if (instance == null) {
            synchronized (YowinNativeManualDialogManager.class) {
                if (instance == null) instance = new YowinNativeManualDialogManager();
            }
        }
        return instance;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    /** Starts a load unless one is running or an ad is already waiting. */
    public void loadAd(Activity activity, String placement) {
        if (activity == null || loading || loadSuccess) return;
        loading = true;
        if (loader == null) {
            loader = new MaxNativeAdLoader(AD_UNIT_ID, activity.getApplicationContext());
            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                    loading = false;
                    if (nativeAd != null) loader.destroy(nativeAd);
                    nativeAd = ad;
                    nativeAdView = view;
                    loadSuccess = view != null;
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    loading = false;
                    loadSuccess = false;
                }

                @Override
                public void onNativeAdClicked(MaxAd ad) {
                    if (clickListener != null) clickListener.run();
                }
            });
        }
        loader.setPlacement(placement);
        try {
            loader.loadAd();
        } catch (RuntimeException e) {
            loading = false;
            loadSuccess = false;
        }
    }

    /**
     * Moves the loaded ad's view into [container] and marks the ad as used (the next dialog needs a
     * new load). Returns false when nothing is loaded.
     */
    public boolean showAd(ViewGroup container, Runnable onClick) {
        if (!loadSuccess || nativeAdView == null || container == null) return false;
        if (nativeAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
        }
        container.removeAllViews();
        container.addView(nativeAdView);
        clickListener = onClick;
        loadSuccess = false;
        return true;
    }
}
