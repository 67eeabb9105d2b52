// Stand-in for the Brilano (AnyThink-style) ad SDK's TrackingReporter (com.brilano.sdk is not served by any registry).
// This stand-in has no reporting backend: events are only logged.
package com.brilano.sdk.core.common.track;

import android.content.Context;
import android.util.Log;

import com.brilano.sdk.core.common.entity.TrackingInfo;
import com.brilano.sdk.core.common.entity.UnitGroupInfo;

public final class TrackingReporter {
    private static final TrackingReporter INSTANCE = new TrackingReporter();

    private TrackingReporter() {
    }

    public static TrackingReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(int type, TrackingInfo info) {
        Log.d("TrackingReporter", "event " + type);
    }

    public void reportWithUnitGroup(int type, TrackingInfo info, UnitGroupInfo unitGroupInfo) {
        Log.d("TrackingReporter", "event " + type);
    }
}
