// Stand-in for CyberLink UPnP's DeviceChangeListener (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// Told when a device joins or leaves the network.
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

public interface DeviceChangeListener {
    void deviceAdded(Device dev);

    void deviceRemoved(Device dev);
}
