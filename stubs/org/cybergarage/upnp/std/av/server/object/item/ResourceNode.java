// Stand-in for CyberLink UPnP's ResourceNode (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// The resource of a media item: its URL.
package org.cybergarage.upnp.std.av.server.object.item;

public class ResourceNode {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
