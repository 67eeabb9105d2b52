package com.nornelix.daqiandy.im

import android.content.Context
import info.mqtt.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions

/**
 * Settings of one MQTT connection to the IM server: the server URI (ssl:// when [sslConnection],
 * else tcp://, with [host] and [port]), the client id, and the connect options holding the
 * user name and password.
 */
class MqttConnectionFactory(
    context: Context,
    host: String,
    port: Int,
    private val clientId: String,
    userName: String,
    password: String,
    sslConnection: Boolean
) {
    private val serverUri = (if (sslConnection) "ssl://" else "tcp://") + host + ":" + port

    val mqttConnectOptions: MqttConnectOptions = MqttConnectOptions().apply {
        this.userName = userName
        this.password = password.toCharArray()
    }

    /** A new client for this server and client id. */
    fun createClient(context: Context): MqttAndroidClient =
        MqttAndroidClient(context.applicationContext, serverUri, clientId)
}
