// Stand-in for the Brilano (AnyThink-style) ad SDK's AdError (com.brilano.sdk is not served by any registry).
// Why an ad failed.
package com.brilano.sdk.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", desc=" + desc + "}";
    }

    /** The error every load and show gets: this stand-in has no ad to give. */
    public static AdError noFill() {
        return new AdError("4001", "no fill");
    }
}
