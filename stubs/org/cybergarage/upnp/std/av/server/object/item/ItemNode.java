// Stand-in for CyberLink UPnP's ItemNode (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// A media item to play, with its resources.
package org.cybergarage.upnp.std.av.server.object.item;

import java.util.ArrayList;
import java.util.List;

public class ItemNode {
    private final List<ResourceNode> resources = new ArrayList<>();

    public void addResourceNode(ResourceNode node) {
        resources.add(node);
    }
}
