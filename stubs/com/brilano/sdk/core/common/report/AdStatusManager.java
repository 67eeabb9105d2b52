// Stand-in for the Brilano (AnyThink-style) ad SDK's AdStatusManager (com.brilano.sdk is not served by any registry).
// Counts shows and clicks per adapter.
package com.brilano.sdk.core.common.report;

import com.brilano.sdk.banner.unitgroup.api.CustomBannerAdapter;

import java.util.Map;
import java.util.WeakHashMap;

public final class AdStatusManager {
    private static final AdStatusManager INSTANCE = new AdStatusManager();
    private final Map<CustomBannerAdapter, int[]> counts = new WeakHashMap<>();

    private AdStatusManager() {
    }

    public static AdStatusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onShow(CustomBannerAdapter adapter) {
        count(adapter)[0]++;
    }

    public synchronized void onClick(CustomBannerAdapter adapter) {
        count(adapter)[1]++;
    }

    private int[] count(CustomBannerAdapter adapter) {
        int[] c = counts.get(adapter);
        if (c == null) {
            c = new int[2];
            counts.put(adapter, c);
        }
        return c;
    }
}
