// Stand-in for the Brilano (AnyThink-style) ad SDK's TrackingConstants (com.brilano.sdk is not served by any registry).
// Names of the reported ad events and their outcomes.
package com.brilano.sdk.core.common.base;

public final class TrackingConstants {
    private TrackingConstants() {
    }

    public static final class Keys {
        public static final String click = "click";
        public static final String close = "close";
        public static final String show = "show";
        public static final String deeplink = "deeplink";
        public static final String downloadConfirm = "download_confirm";
        public static final String success = "success";
        public static final String fail = "fail";

        private Keys() {
        }
    }
}
