// Stand-in for the Brilano (AnyThink-style) ad SDK's TrackingInfo (com.brilano.sdk is not served by any registry).
// The tracking record of one ad.
package com.brilano.sdk.core.common.entity;

import java.util.Map;

public class TrackingInfo {
    private boolean clickHandled;
    private Map<String, Object> networkInfoMap;

    public boolean isClickHandled() {
        return clickHandled;
    }

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }
}
