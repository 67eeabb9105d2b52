// Stand-in for the Brilano (AnyThink-style) ad SDK's AgentEventReporter (com.brilano.sdk is not served by any registry).
// This stand-in has no reporting backend: events are only logged.
package com.brilano.sdk.core.common.report;

import android.util.Log;

import com.brilano.sdk.core.common.entity.TrackingInfo;

public final class AgentEventReporter {
    private AgentEventReporter() {
    }

    public static void report(TrackingInfo info, String event, String result, String extra) {
        Log.d("AgentEventReporter", event + " " + result + " " + extra);
    }
}
