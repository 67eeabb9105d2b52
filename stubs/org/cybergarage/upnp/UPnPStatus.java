// Stand-in for CyberLink UPnP's UPnPStatus (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// The outcome of a control action: an HTTP-style code and its description.
package org.cybergarage.upnp;

public class UPnPStatus {
    private final int code;
    private final String description;

    public UPnPStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
