// Stand-in for the Brilano (AnyThink-style) ad SDK's ATRewardVideoAd (com.brilano.sdk is not served by any registry).
// entryAdScenario() records that the user reached a scenario where an ad could be shown.
package com.brilano.sdk.rewardvideo.api;

import android.util.Log;

public final class ATRewardVideoAd {
    private ATRewardVideoAd() {
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.d("ATRewardVideoAd", "entry scenario " + scenarioId + " of " + placementId);
    }
}
