// Stand-in for CyberLink UPnP's MediaController (org.cybergarage.upnp core/std 2.1.5 are not served by any registry).
// The AV control point: finds media renderers and tells them to play or stop.
// This stand-in has no network side (no SSDP discovery, no SOAP), so no device is ever found.
// The listeners are kept but never called, getDevice() finds nothing, and play/stop report failure.
package org.cybergarage.upnp.std.av.controller;

import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.upnp.device.NotifyListener;
import org.cybergarage.upnp.device.SearchResponseListener;
import org.cybergarage.upnp.event.EventListener;
import org.cybergarage.upnp.std.av.server.object.item.ItemNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaController {
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final List<NotifyListener> notifyListeners = new CopyOnWriteArrayList<>();
    private final List<SearchResponseListener> searchListeners = new CopyOnWriteArrayList<>();
    private final List<DeviceChangeListener> deviceListeners = new CopyOnWriteArrayList<>();
    private final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();

    public boolean start() {
        return true;
    }

    public boolean stop() {
        devices.clear();
        return true;
    }

    public void search() {
    }

    public Device getDevice(String udn) {
        return udn == null ? null : devices.get(udn);
    }

    public boolean play(Device device) {
        return false;
    }

    public boolean play(Device device, ItemNode item) {
        return false;
    }

    public boolean stop(Device device) {
        return false;
    }

    public void addNotifyListener(NotifyListener listener) {
        notifyListeners.add(listener);
    }

    public void addSearchResponseListener(SearchResponseListener listener) {
        searchListeners.add(listener);
    }

    public void addDeviceChangeListener(DeviceChangeListener listener) {
        deviceListeners.add(listener);
    }

    public void addEventListener(EventListener listener) {
        eventListeners.add(listener);
    }
}
