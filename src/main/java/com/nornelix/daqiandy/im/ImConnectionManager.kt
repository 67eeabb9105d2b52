/*
 * Keeps one MQTT connection for instant messages. connection() builds a MqttConnectionFactory from
 * an ImInfoBean, connect() opens the client, and a successful connect subscribes to the given
 * topic at QoS 0. Each incoming payload is parsed from JSON into an ImMessageBean and passed to
 * the ConnectListener, which also gets connect and subscribe failures. When the connection drops,
 * reconnection() reconnects the same client with the stored options and subscribes to the stored
 * topic again. Call setOnConnectListener before connection(), because callbacks that fire with no
 * listener set are dropped.
 */
package com.nornelix.daqiandy.im

import android.content.Context
import com.google.gson.Gson
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.bean.ImInfoBean
import com.nornelix.daqiandy.bean.ImMessageBean
import info.mqtt.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.MqttException

/**
 * The private constructor leaves instance as the only way to get a manager.
 */
class ImConnectionManager private constructor() {

    companion object {
        /**
         * The manager is created on first access under a lock, so every caller shares the same
         * client, topic and listener.
         */
        val instance: ImConnectionManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ImConnectionManager() }
    }

    /**
     * This is null until connect() runs, and null again after a disconnect() that did not throw.
     * While it is null, reconnection() and subscribe() do nothing.
     */
    private var mClient: MqttAndroidClient? = null
    private lateinit var mContext: Context
    private var mTopic: String? = null
    /**
     * This is kept so reconnection() can reuse the same connect options. reconnection() returns at
     * once while it is null.
     */
    private var imConnection: MqttConnectionFactory? = null
    private var beanInfo: ImInfoBean? = null
    private var listener: ConnectListener? = null

    /**
     * The connect call is asynchronous, so its result reaches the listener later. The callback set
     * just after it handles lost connections and arriving messages for this client. Exceptions
     * thrown while starting are only printed and are never reported to the ConnectListener.
     */
    private fun connect(context: Context, connection: MqttConnectionFactory, listener: IMqttActionListener) {
        mClient = connection.createClient(context)
        try {
            mClient?.connect(connection.mqttConnectOptions, null, listener)
            mClient?.setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {
                    LogUtils.info("connectionLost===" + cause)
                    LogUtils.info("connectionLost===start Reconnection")
                    // Each lost connection starts exactly one new connect attempt. If that attempt
                    // fails, the failure is only reported to the listener and no further retry is
                    // made.
                    reconnection()
                }

                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    LogUtils.info("messageArrived===" + topic + "   " + message)
                    getMessage(topic, message)
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                    LogUtils.info("deliveryComplete=====" + token)
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMessage(topic: String?, message: MqttMessage?) {
        LogUtils.info("getMessage=====" + message)
        if (message != null) {
            val gson = Gson()
            // The payload's text is read as a single JSON object of type ImMessageBean.
            val messages = gson.fromJson(message.toString(), ImMessageBean::class.java)
            listener?.success(topic, messages!!)
        }
    }

    /**
     * Unlike connect(), this reuses the existing mClient instead of creating a new one. After
     * disconnect() has cleared the client, the call does nothing.
     */
    private fun reconnection() {
        val connection = imConnection ?: return
        try {
            mClient?.connect(connection.mqttConnectOptions, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    LogUtils.info("im connection onSuccess $asyncActionToken")
                    // The topic has to be subscribed again after a reconnect, because subscribing
                    // only happens after a successful connect.
                    mTopic?.let { subscribeIm(it) }
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    LogUtils.info("im connection onFailure $asyncActionToken  $exception")
                    listener?.failed(exception?.message)
                }
            })
            // The same handlers are installed again, so a later drop leads back into this method.
            mClient?.setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {
                    LogUtils.info("connectionLost===" + cause)
                    LogUtils.info("connectionLost===start Reconnection")
                    reconnection()
                }

                override fun messageArrived(topic: String?, message: MqttMessage?) {
                    LogUtils.info("messageArrived===" + topic + "   " + message)
                    getMessage(topic, message)
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {
                    LogUtils.info("deliveryComplete=====" + token)
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun subscribe(subscription: TopicSubscription, listener: IMqttActionListener) {
        try {
            // The result reaches the listener asynchronously. With no client, nothing is sent and
            // the listener is never called.
            mClient?.subscribe(subscription.topic, subscription.qos, null, listener)
        } catch (e: MqttException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun subscribeIm(topic: String) {
        // QoS 0 delivers each message at most once, with no acknowledgement from the broker.
        subscribe(TopicSubscription(topic, 0), object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                LogUtils.info("subscription success")
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                LogUtils.info("subscription onFailure $exception")
                listener?.failed(exception?.message)
            }
        })
    }

    /**
     * The bean, context and topic are stored before connecting so that reconnection() can reuse
     * them. Each call creates a new client and stores it in mClient.
     */
    fun connection(context: Context, bean: ImInfoBean, topic: String) {
        beanInfo = bean
        mContext = context
        mTopic = topic
        val connection = MqttConnectionFactory(
            context,
            bean.ip,
            bean.port,
            bean.clientId,
            bean.userName,
            bean.password,
            false
        )
        imConnection = connection
        connect(context, connection, object : IMqttActionListener {
            override fun onSuccess(asyncActionToken: IMqttToken?) {
                LogUtils.info("im connection onSuccess $asyncActionToken")
                // Subscribing starts only once the broker has accepted the connection.
                subscribeIm(topic)
            }

            override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                LogUtils.info("im connection onFailure $asyncActionToken  $exception")
                listener?.failed(exception?.message)
            }
        })
    }

    fun disconnect() {
        val client = mClient ?: return
        try {
            client.disconnect()
            // The client is cleared only when disconnect returned without throwing. If it throws,
            // mClient stays set.
            mClient = null
        } catch (e: MqttException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnConnectListener(listener: ConnectListener) {
        this.listener = listener
    }

    /**
     * Messages arrive through success. failed receives the exception message, which may be null,
     * for connect, reconnect and subscribe failures.
     */
    interface ConnectListener {
        fun success(topic: String?, imMessageBean: ImMessageBean)
        fun failed(message: String?)
    }
}
