// Stand-in for the Brilano (AnyThink-style) ad SDK's ATInterstitialAutoLoadListener (com.brilano.sdk is not served by any registry).
// Told how each auto-loaded interstitial placement fared.
package com.brilano.sdk.interstitial.api;

import com.brilano.sdk.core.api.AdError;

public interface ATInterstitialAutoLoadListener {
    void onInterstitialAutoLoadFail(String placementId, AdError adError);

    void onInterstitialAutoLoaded(String placementId);
}
