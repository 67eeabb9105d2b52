// Stand-in for CyberLink UPnP's Device (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// A found UPnP device.
package org.cybergarage.upnp;

import java.util.Map;

public class Device {
    private final String friendlyName;
    private final String deviceType;
    private final String udn;
    private final Map<String, Service> services;

    Device(String friendlyName, String deviceType, String udn, Map<String, Service> services) {
        this.friendlyName = friendlyName;
        this.deviceType = deviceType;
        this.udn = udn;
        this.services = services;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUDN() {
        return udn;
    }

    public Service getService(String serviceType) {
        return services.get(serviceType);
    }
}
