// Stand-in for the app's back end (the film-api / film-passport / zuul-gateway servers): a small
// HTTP server on loopback answering in the BaseResp envelope from seed.json beside this file,
// keeping what the app writes in memory. It grants no VIP and takes no payment.
package server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class BackendStandIn(port: Int = defaultPort()) {

    /** One request as a handler sees it: method, path without the leading slash, query and body. */
    class Call(val method: String, val path: String, val query: Map<String, String>, val body: JsonElement?, val host: String)

    /** Thrown by a handler to answer with a server error code in the envelope. */
    class Refusal(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val seed: JsonObject = loadSeed()
    private val handlers = ConcurrentHashMap<String, (Call) -> JsonElement?>()

    /** What the app has written, by "METHOD path", in arrival order. */
    val writes = ConcurrentHashMap<String, MutableList<JsonElement?>>()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    init {
        route("GET", "zuul-gateway/v0.1/system/getSystemTime") { JsonPrimitive(System.currentTimeMillis().toString()) }
        server.createContext("/") { exchange -> handle(exchange) }
    }

    /** Plugs in an endpoint; it overrides the seed answer for that method and path. */
    fun route(method: String, path: String, handler: (Call) -> JsonElement?) {
        handlers["$method $path"] = handler
    }

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val method = exchange.requestMethod
        val host = exchange.requestHeaders.getFirst("Host") ?: "localhost:$port"
        val bodyText = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (bodyText.isBlank()) null else runCatching { JsonParser.parseString(bodyText) }.getOrNull()
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
            .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val key = "$method $path"
        if (method != "GET") writes.getOrPut(key) { mutableListOf() }.add(body)
        val envelope = JsonObject()
        try {
            val handler = handlers[key]
            val data = when {
                handler != null -> handler(Call(method, path, query, body, host))
                seed.has(key) -> JsonParser.parseString(seed.get(key).toString().replace("\${host}", host))
                method != "GET" -> JsonNull.INSTANCE
                else -> throw Refusal(404, "No such endpoint: $path")
            }
            envelope.addProperty("code", 200)
            envelope.addProperty("msg", "success")
            envelope.add("data", data ?: JsonNull.INSTANCE)
        } catch (e: Refusal) {
            envelope.addProperty("code", e.code)
            envelope.addProperty("msg", e.message)
            envelope.add("data", JsonNull.INSTANCE)
        }
        val bytes = gson.toJson(envelope).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The port setting: system property standin.port, 8790 by default (res/values/server_config.xml uses it). */
        fun defaultPort(): Int = System.getProperty("standin.port", "8790").toInt()

        /** seed.json from the system property standin.seed, else stubs/server/seed.json, else the class path. */
        fun loadSeed(): JsonObject {
            val file = File(System.getProperty("standin.seed", "stubs/server/seed.json"))
            val text = if (file.exists()) file.readText()
            else BackendStandIn::class.java.getResourceAsStream("/server/seed.json")?.reader()?.readText() ?: "{}"
            return JsonParser.parseString(text).asJsonObject
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendStandIn().start()
            println("Back-end stand-in listening on loopback port ${server.port}")
        }
    }
}
