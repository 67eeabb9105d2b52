// Stand-in for CyberLink UPnP's SearchResponseListener (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// Told of each answer to a search.
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.ssdp.SSDPPacket;

public interface SearchResponseListener {
    void deviceSearchResponseReceived(SSDPPacket packet);
}
