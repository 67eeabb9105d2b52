// Stand-in for CyberLink UPnP's EventListener (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// Told of each state-variable event of a subscribed service.
package org.cybergarage.upnp.event;

public interface EventListener {
    void eventNotifyReceived(String uuid, long seq, String varName, String value);
}
