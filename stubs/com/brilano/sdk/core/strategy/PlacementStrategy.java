// Stand-in for the Brilano (AnyThink-style) ad SDK's PlacementStrategy (com.brilano.sdk is not served by any registry).
// A placement's settings (auto refresh on = 1; refresh type 2 = interval from the unit group).
package com.brilano.sdk.core.strategy;

public class PlacementStrategy {
    private int autoRefresh;
    private int refreshType;
    private long autoRefreshTime;

    public int getAutoRefresh() {
        return autoRefresh;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public long getAutoRefreshTime() {
        return autoRefreshTime;
    }
}
