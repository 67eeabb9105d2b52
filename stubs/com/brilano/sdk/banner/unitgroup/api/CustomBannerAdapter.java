// Stand-in for the Brilano (AnyThink-style) ad SDK's CustomBannerAdapter (com.brilano.sdk is not served by any registry).
// A network's banner adapter with the tracking and unit-group data of its ad. No network adapter
// exists in this stand-in, so nothing creates one.
package com.brilano.sdk.banner.unitgroup.api;

import com.brilano.sdk.core.common.entity.TrackingInfo;
import com.brilano.sdk.core.common.entity.UnitGroupInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class CustomBannerAdapter {
    protected TrackingInfo trackingInfo;
    protected UnitGroupInfo unitGroupInfo;
    protected final Map<String, Object> internalNetworkInfoMap = new HashMap<>();

    public UnitGroupInfo getUnitGroupInfo() {
        return unitGroupInfo;
    }

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public Map<String, Object> getInternalNetworkInfoMap() {
        return internalNetworkInfoMap;
    }
}
