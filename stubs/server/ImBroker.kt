// Stand-in for the app's IM server (an MQTT broker, "film-im-emqx"): a Moquette broker on loopback
// beside the back-end stand-in, started when the app first asks for its IM login. Its port is the
// setting -Dstandin.mqtt.port (the stand-in's HTTP port + 1000 by default).
package server

import io.moquette.broker.Server
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import java.util.Properties

internal object ImBroker {

    private var server: Server? = null

    var port = 0
        private set

    /** Starts the broker once for this process; later stand-ins share it. */
    @Synchronized
    fun start(httpPort: Int) {
        if (server != null) return
        port = System.getProperty("standin.mqtt.port")?.toIntOrNull() ?: (httpPort + 1000)
        val props = Properties()
        props["host"] = "127.0.0.1"
        props["port"] = port.toString()
        props["websocket_port"] = "disabled"
        props["allow_anonymous"] = "true"
        props["persistence_enabled"] = "false"
        server = Server().also { it.startServer(props) }
    }

    private val clients = java.util.concurrent.atomic.AtomicInteger()

    /** A client id no other login of this process had: the broker outlives each stand-in, and a reused id would take over an old session. */
    fun nextClientId(): String = "app-" + clients.incrementAndGet()

    /** Sends [payload] to everyone subscribed to [topic]. */
    fun publish(topic: String, payload: String) {
        val message = MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
            .payload(Unpooled.copiedBuffer(payload.toByteArray(Charsets.UTF_8))).build()
        server?.internalPublish(message, "standin")
    }
}
