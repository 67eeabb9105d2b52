// Stand-in for InMobi's InMobiSdk (the served inmobi-ads 7.2.7 lacks these members; newer versions
// are not served). This stand-in has no InMobi SDK behind it, so it is never initialised and
// publisher signals are only kept in memory.
package com.inmobi.sdk;

import java.util.HashMap;
import java.util.Map;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static boolean isSDKInitialized() {
        return false;
    }

    public static final class PublisherSignals {
        private static final Map<String, Object> SIGNALS = new HashMap<>();

        private PublisherSignals() {
        }

        public static synchronized void putPublisherSignals(Map<String, Object> signals) {
            SIGNALS.putAll(signals);
        }
    }
}
