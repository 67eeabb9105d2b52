// Stand-in for CyberLink UPnP's Action (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// A control action: set its arguments, post it, read its out-arguments and status.
// This stand-in has no network side (no SSDP discovery, no SOAP), so no device is ever found.
// Posting therefore fails with status 0.
package org.cybergarage.upnp;

import java.util.HashMap;
import java.util.Map;

public class Action {
    private final Map<String, String> arguments = new HashMap<>();
    private UPnPStatus status = new UPnPStatus(0, "not posted");

    Action() {
    }

    public void setArgumentValue(String name, String value) {
        arguments.put(name, value);
    }

    public String getArgumentValue(String name) {
        return arguments.get(name);
    }

    public boolean postControlAction() {
        status = new UPnPStatus(0, "no device reachable");
        return false;
    }

    public UPnPStatus getStatus() {
        return status;
    }
}
