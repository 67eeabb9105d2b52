// Stand-in for CyberLink UPnP's NotifyListener (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// Told of each SSDP notification.
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.ssdp.SSDPPacket;

public interface NotifyListener {
    void deviceNotifyReceived(SSDPPacket packet);
}
