// Stand-in for the Brilano (AnyThink-style) ad SDK's AdCloseTracker (com.brilano.sdk is not served by any registry).
// This stand-in has no reporting backend: closes are only logged.
package com.brilano.sdk.core.common.track;

import android.util.Log;

import com.brilano.sdk.core.common.entity.TrackingInfo;

public final class AdCloseTracker {
    private AdCloseTracker() {
    }

    public static void onAdClose(TrackingInfo info, boolean isReward) {
        Log.d("AdCloseTracker", "close reward=" + isReward);
    }
}
