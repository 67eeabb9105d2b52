// Stand-in for the Brilano (AnyThink-style) ad SDK's ATInterstitialAutoAd (com.brilano.sdk is not served by any registry).
// Never fills: init() reports a load failure for every placement, isAdReady() is false, and
// show() reports a video error. Callbacks run on the main thread.
package com.brilano.sdk.interstitial.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.brilano.sdk.core.api.AdError;

public final class ATInterstitialAutoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ATInterstitialAutoAd() {
    }

    public static void init(Activity activity, String[] placementIds, ATInterstitialAutoLoadListener listener) {
        if (listener == null || placementIds == null) return;
        for (String id : placementIds) {
            MAIN.post(() -> listener.onInterstitialAutoLoadFail(id, AdError.noFill()));
        }
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATInterstitialAutoEventListener listener) {
        if (listener != null) MAIN.post(() -> listener.onInterstitialAdVideoError(AdError.noFill()));
    }
}
