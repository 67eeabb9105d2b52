// Stand-in for the Brilano (AnyThink-style) ad SDK's banner RefreshViewCallback (com.brilano.sdk is not served by any registry).
// Told when a banner's refresh interval is up.
package com.brilano.sdk.banner.listener;

public interface RefreshViewCallback {
    void timeUpRefreshView();
}
