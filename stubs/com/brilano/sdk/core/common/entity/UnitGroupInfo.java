// Stand-in for the Brilano (AnyThink-style) ad SDK's UnitGroupInfo (com.brilano.sdk is not served by any registry).
// Settings of one ad source; 0 refresh time means "use the placement's".
package com.brilano.sdk.core.common.entity;

public class UnitGroupInfo {
    private long refreshTime;

    public long getRefreshTime() {
        return refreshTime;
    }
}
