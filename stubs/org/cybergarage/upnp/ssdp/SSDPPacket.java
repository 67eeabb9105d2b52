// Stand-in for CyberLink UPnP's SSDPPacket (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// One received SSDP message and the address it came from.
package org.cybergarage.upnp.ssdp;

public class SSDPPacket {
    private final String remoteAddress;
    private final String text;

    SSDPPacket(String remoteAddress, String text) {
        this.remoteAddress = remoteAddress;
        this.text = text;
    }

    public String getRemoteAddress() {
        return remoteAddress;
    }

    @Override
    public String toString() {
        return text;
    }
}
