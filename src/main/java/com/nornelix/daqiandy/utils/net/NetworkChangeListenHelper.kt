/*
 * Forwards ConnectivityManager network events to one listener. It reports availability as a
 * Boolean and, on capability changes, whether the network uses Wi-Fi and/or cellular transport.
 * The caller creates the NetworkCallback and keeps it, passing the same instance to
 * registerNetworkCallback and later to unregisterCallback.
 */
package com.nornelix.daqiandy.utils.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.nornelix.daqiandy.app.DqApplication

/**
 * Watches the device's connection and tells the listener when the network comes or goes, and
 * whether it is Wi-Fi or mobile data.
 */
class NetworkChangeListenHelper {

    interface NetworkChangeListener {
        fun onNetworkChange(isNetworkAvailable: Boolean)
        fun onNetworkChange(isWifi: Boolean, isPhone: Boolean)
    }

    private var listener: NetworkChangeListener? = null

    private val connectivityManager: ConnectivityManager?
        get() = DqApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    inner class NetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            listener?.onNetworkChange(true)
        }

        override fun onLost(network: Network) {
            listener?.onNetworkChange(false)
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            listener?.onNetworkChange(
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            )
        }
    }

    fun registerNetworkCallback(listener: NetworkChangeListener?, callback: NetworkCallback?) {
        this.listener = listener
        // With a null callback only the listener is stored and nothing is registered.
        callback ?: return
        // Only networks that offer internet capability produce events.
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager?.registerNetworkCallback(request, callback)
    }

    /**
     * Clears the listener only; the callback stays registered and its events are dropped until a
     * listener is set again.
     */
    fun stopListening() {
        listener = null
    }

    fun unregisterCallback(callback: NetworkCallback?) {
        callback ?: return
        // ConnectivityManager throws when asked to unregister a callback it does not hold;
        // runCatching swallows that, so a second call does not crash.
        runCatching { connectivityManager?.unregisterNetworkCallback(callback) }
    }
}
