// Stand-in for the Brilano (AnyThink-style) ad SDK's SdkInitManager (com.brilano.sdk is not served by any registry).
// Holds what ATSDK.init() was given.
package com.brilano.sdk.core.common.base;

import android.content.Context;

public final class SdkInitManager {
    private static final SdkInitManager INSTANCE = new SdkInitManager();
    private Context context;
    private String appId;
    private String appKey;

    private SdkInitManager() {
    }

    public static SdkInitManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public synchronized Context getContext() {
        return context;
    }
}
