// Stand-in for CyberLink UPnP's Service (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// One service of a device, with its actions.
package org.cybergarage.upnp;

import java.util.Map;

public class Service {
    private final Map<String, Action> actions;

    Service(Map<String, Action> actions) {
        this.actions = actions;
    }

    public Action getAction(String name) {
        return actions.get(name);
    }
}
