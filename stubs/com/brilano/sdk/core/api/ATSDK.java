// Stand-in for the Brilano (AnyThink-style) ad SDK's ATSDK (com.brilano.sdk is not served by any registry).
// init() records the application context; no ad network is contacted, so no ad ever fills.
package com.brilano.sdk.core.api;

import android.content.Context;

import com.brilano.sdk.core.common.base.SdkInitManager;

public final class ATSDK {
    private static boolean networkLogDebug;

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void init(Context context, String appId, String appKey) {
        SdkInitManager.getInstance().init(context, appId, appKey);
    }
}
