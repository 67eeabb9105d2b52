// Stand-in for the Brilano (AnyThink-style) ad SDK's ATRewardVideoAutoLoadListener (com.brilano.sdk is not served by any registry).
// Told how each auto-loaded rewarded-video placement fared.
package com.brilano.sdk.rewardvideo.api;

import com.brilano.sdk.core.api.AdError;

public interface ATRewardVideoAutoLoadListener {
    void onRewardVideoAutoLoadFail(String placementId, AdError adError);

    void onRewardVideoAutoLoaded(String placementId);
}
