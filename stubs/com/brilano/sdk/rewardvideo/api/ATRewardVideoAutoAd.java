// Stand-in for the Brilano (AnyThink-style) ad SDK's ATRewardVideoAutoAd (com.brilano.sdk is not served by any registry).
// Never fills: init() reports a load failure for every placement, isAdReady() is false, and
// show() reports a play failure. Callbacks run on the main thread.
package com.brilano.sdk.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.AdError;

public final class ATRewardVideoAutoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ATRewardVideoAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (listener == null || placementIds == null) return;
        for (String id : placementIds) {
            MAIN.post(() -> listener.onRewardVideoAutoLoadFail(id, AdError.noFill()));
        }
    }

    public static boolean isAdReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId, ATShowConfig config, ATRewardVideoAutoEventListener listener) {
        if (listener != null) MAIN.post(() -> listener.onRewardedVideoAdPlayFailed(AdError.noFill(), null));
    }
}
