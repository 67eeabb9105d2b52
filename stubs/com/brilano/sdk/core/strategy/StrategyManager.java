// Stand-in for the Brilano (AnyThink-style) ad SDK's StrategyManager (com.brilano.sdk is not served by any registry).
// Placement settings come from the ad server, which this stand-in never contacts: there are none.
package com.brilano.sdk.core.strategy;

import android.content.Context;

public final class StrategyManager {
    private static final StrategyManager INSTANCE = new StrategyManager();

    private StrategyManager() {
    }

    public static StrategyManager getInstance(Context context) {
        return INSTANCE;
    }

    public PlacementStrategy getPlacementStrategy(String placementId) {
        return null;
    }
}
