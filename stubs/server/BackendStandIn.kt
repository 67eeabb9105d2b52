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

    /** One request as a handler sees it: method, path without the leading slash, query, body and the "token" header. */
    class Call(val method: String, val path: String, val query: Map<String, String>, val body: JsonElement?, val host: String, val tokenHeader: String? = null)

    /** Thrown by a handler to answer with a server error code in the envelope. */
    class Refusal(val code: Int, message: String) : Exception(message)

    private val gson = Gson()
    internal val seed: JsonObject = loadSeed()
    private val handlers = ConcurrentHashMap<String, (Call) -> JsonElement?>()

    /** What the app has written, by "METHOD path", in arrival order. */
    val writes = ConcurrentHashMap<String, MutableList<JsonElement?>>()

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port

    /** Kept in memory: comments by film (replies by their comment), watch history and library by film id, signed-in users by token. */
    internal val comments = ConcurrentHashMap<String, MutableList<JsonObject>>()
    internal val history = java.util.Collections.synchronizedMap(LinkedHashMap<String, JsonObject>())
    internal val library = java.util.Collections.synchronizedMap(LinkedHashMap<String, JsonObject>())
    internal val users = ConcurrentHashMap<String, JsonObject>()
    /** Accounts signed out (their token dropped), kept for the same mobile or e-mail to sign back in to. */
    internal val signedOut = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    internal val ids = java.util.concurrent.atomic.AtomicLong(1000)
    /** The message groups each user has read, as "uid:group". */
    internal val readMessageGroups: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Plain files served as they are (not in the envelope), by path: the media the videos name, an update's APK. */
    internal val files = ConcurrentHashMap<String, () -> ByteArray>()

    /** What an area started beside this server (another loopback server) and stops with it. */
    internal val stops = java.util.concurrent.CopyOnWriteArrayList<() -> Unit>()

    init {
        route("GET", "zuul-gateway/v0.1/system/getSystemTime") { JsonPrimitive(System.currentTimeMillis().toString()) }
        route("GET", "film-api/v1.1/movie") { call ->
            val id = call.query["id"] ?: call.query["movieId"]
            films().firstOrNull { it.get("id").asString == id } ?: throw Refusal(404, "No such film: $id")
        }
        route("GET", "film-api/v0.1/movie/getRecommend") { call -> array(films().filter { it.get("id").asString != call.query["movieId"] }) }
        route("GET", "film-api/v1.1.0/movie/searchByKeyword") { call ->
            val word = call.query["keyword"].orEmpty()
            page(films().filter { it.get("title").asString.contains(word, ignoreCase = true) })
        }
        route("GET", "film-api/v0.1/comment/list") { call -> page(comments[call.query["cid"] ?: call.query["mid"] ?: call.query["movieId"]].orEmpty()) }
        route("POST", "film-api/v0.1/comment/list") { call -> page(comments[field(call, "mid") ?: field(call, "movieId")].orEmpty()) }
        route("POST", "film-api/v0.1/comment/save") { call ->
            val comment = (call.body as? JsonObject)?.deepCopy() ?: throw Refusal(400, "No comment")
            // The writer is the signed-in user the token header names.
            users[call.token]?.let { writer -> for (key in listOf("uid", "nickname", "userImg")) comment.add(key, writer.get(key)) }
            comment.addProperty("id", ids.incrementAndGet())
            comment.addProperty("deployDate", System.currentTimeMillis())
            comment.addProperty("replyCount", 0)
            comment.addProperty("thumbsUpCount", 0)
            comment.getAsJsonArray("images")?.let { comment.add("imgs", photos(call, it)) }
            comments.getOrPut(field(call, "cid") ?: field(call, "mid") ?: "") { java.util.Collections.synchronizedList(mutableListOf()) }.add(comment)
            JsonPrimitive(comment.get("id").asString)
        }
        // A comment's photo (multipart part "image"): kept and served as a file; answers its id.
        route("POST", "film-api/v0.1/comment/uploadImage") { call -> JsonPrimitive(keepPhoto(call).toString()) }
        // Deleting a comment or reply: only its writer may.
        route("POST", "film-api/v1.2.0/comment/delete") { call ->
            val id = field(call, "cid")
            val list = comments.values.firstOrNull { list -> synchronized(list) { list.any { it.get("id").asString == id } } } ?: throw Refusal(404, "No such comment: $id")
            val writer = users[call.token]?.get("uid") ?: throw Refusal(401, "Not signed in")
            if (!list.removeIf { it.get("id").asString == id && it.get("uid") == writer }) throw Refusal(403, "Not the writer")
            comments.remove(id)
            JsonPrimitive("")
        }
        route("POST", "film-api/v0.1/watchHistory/save") { call ->
            val mid = field(call, "mid") ?: throw Refusal(400, "No film id")
            val film = films().firstOrNull { it.get("id").asString == mid }?.deepCopy() ?: JsonObject()
            film.addProperty("mid", mid.toLongOrNull())
            field(call, "eid")?.toLongOrNull()?.let { film.addProperty("eid", it) }
            field(call, "seconds")?.toLongOrNull()?.let { film.addProperty("seconds", it) }
            history.remove(mid)
            history[mid] = film
            JsonPrimitive("")
        }
        route("POST", "film-api/v0.1/watchHistory/list") { page(synchronized(history) { history.values.reversed() }) }
        route("POST", "film-api/v0.1/watchHistory/removeAll") { history.clear(); JsonPrimitive("") }
        route("POST", "film-api/v0.1/watchHistory/removeByMid") { call -> history.remove(field(call, "mid")); JsonPrimitive("") }
        route("POST", "film-api/v0.1/movielibrary/add") { call ->
            val id = field(call, "movieId") ?: throw Refusal(400, "No film id")
            library[id] = films().firstOrNull { it.get("id").asString == id } ?: JsonObject().apply { addProperty("id", id.toLongOrNull()) }
            JsonPrimitive("")
        }
        route("POST", "film-api/v0.1/movielibrary/deleteByMovieId") { call -> library.remove(field(call, "movieId")); JsonPrimitive("") }
        route("POST", "film-api/v0.1/movielibrary/get") { call -> page(synchronized(library) { library.values.toList() }, call) }
        route("POST", "film-api/v0.1/movielibrary/getStatusByMovieId") { call ->
            JsonObject().apply { addProperty("movieId", field(call, "movieId")); addProperty("status", if (library.containsKey(field(call, "movieId"))) 1 else 0); addProperty("exists", library.containsKey(field(call, "movieId"))) }
        }
        route("POST", "film-passport/v1.1.1/user/sendSmsLoginCode") { call -> checkSign(call); JsonPrimitive("") }
        route("POST", "film-passport/v1.8.0/user/sendEmailLoginCode") { call -> checkSign(call); JsonPrimitive("") }
        route("POST", "film-passport/v1.1/user/loginForSms") { call -> signIn(mobile = field(call, "mobile"), email = null) }
        route("POST", "film-passport/v1.8.0/user/loginForEmail") { call -> signIn(mobile = null, email = field(call, "email")) }
        route("POST", "film-passport/v0.2/user/reloadToken") { call ->
            val user = users.remove(call.token) ?: throw Refusal(401, "Not signed in")
            user.addProperty("token", java.util.UUID.randomUUID().toString())
            users[user.get("token").asString] = user
            user.get("token")
        }
        // Each job area plugs in its endpoints from its own file beside this one.
        homeRoutes(); detailRoutes(); startupRoutes(); accountRoutes(); sportRoutes(); vipRoutes(); adsRoutes()
        shortVideoRoutes(); messageRoutes()
        server.createContext("/") { exchange -> handle(exchange) }
    }

    internal val Call.token: String get() = (body as? JsonObject)?.get("token")?.takeIf { it.isJsonPrimitive }?.asString ?: query["token"] ?: tokenHeader.orEmpty()

    /** The films of seed.json's "films" list (not itself an endpoint). */
    internal fun films(): List<JsonObject> = seed.getAsJsonArray("films")?.map { it.asJsonObject } ?: emptyList()

    internal fun field(call: Call, name: String): String? =
        (call.body as? JsonObject)?.get(name)?.takeIf { it.isJsonPrimitive }?.asString

    /**
     * A multipart form (its bytes as ISO-8859-1 text) as JSON: its text parts by name; file parts are counted under
     * "files" (count) and kept, Base64-encoded, under "file:<part name>".
     */
    internal fun multipartFields(text: String, contentType: String): JsonObject {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return JsonObject()
        val form = JsonObject()
        var fileCount = 0
        for (part in text.split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if (head.contains("filename=")) { fileCount++; form.addProperty("file:$name", java.util.Base64.getEncoder().encodeToString(bytes)); continue }
            form.addProperty(name, bytes.toString(Charsets.UTF_8))
        }
        form.addProperty("files", fileCount)
        return form
    }

    /** Keeps a comment's photo (multipart part "image") to be served as a file; its id. */
    internal fun keepPhoto(call: Call): Long {
        val image = field(call, "file:image")?.let { java.util.Base64.getDecoder().decode(it) } ?: throw Refusal(400, "No image")
        val id = ids.incrementAndGet()
        files["comment/images/$id"] = { image }
        return id
    }

    /** A comment's photos: images kept before (keepPhoto), each with its address here, to list as "imgs". */
    internal fun photos(call: Call, images: com.google.gson.JsonArray): com.google.gson.JsonArray {
        for (image in images.map { it.asJsonObject }) {
            val path = "comment/images/${image.get("imgId")?.asString}"
            if (!files.containsKey(path)) throw Refusal(404, "No such image: ${image.get("imgId")}")
            image.addProperty("imgUrl", "http://${call.host}/$path")
        }
        return images
    }

    internal fun array(items: List<JsonElement>) = com.google.gson.JsonArray().apply { items.forEach { add(it) } }

    /** One page holding every item, in the PageBean form. */
    internal fun page(items: List<JsonElement>) = JsonObject().apply {
        addProperty("page", 1); addProperty("pages", 1); addProperty("size", items.size); addProperty("total", items.size)
        add("rows", array(items))
    }

    /** The page [call] asks for (page and size, in the body or the query) of [items]; all of them when it names no size. */
    internal fun page(items: List<JsonElement>, call: Call): JsonObject {
        val size = (field(call, "size") ?: call.query["size"])?.toIntOrNull()?.takeIf { it > 0 } ?: return page(items)
        val number = ((field(call, "page") ?: call.query["page"])?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return JsonObject().apply {
            addProperty("page", number); addProperty("pages", (items.size + size - 1) / size); addProperty("size", size); addProperty("total", items.size)
            add("rows", array(items.drop((number - 1) * size).take(size)))
        }
    }

    /** The user the code sign-in answers: whatever the app sent is taken; no VIP is granted. */
    internal fun signIn(mobile: String?, email: String?): JsonObject {
        val user = (users.values + signedOut).firstOrNull { (mobile != null && it.get("mobile")?.takeUnless { m -> m.isJsonNull }?.asString == mobile) || (email != null && it.get("email")?.takeUnless { e -> e.isJsonNull }?.asString == email) }
            ?.also { users.remove(it.get("token").asString); signedOut.remove(it); it.addProperty("isRegister", 0) }
            ?: JsonObject().apply {
                val uid = ids.incrementAndGet()
                addProperty("uid", uid); addProperty("nickname", "User$uid"); addProperty("signature", "")
                addProperty("isAdmin", false); addProperty("level", 0); addProperty("status", 0); addProperty("gender", 0)
                addProperty("mobile", mobile); addProperty("email", email); addProperty("isRegister", 1)
                addProperty("userInfoIsInitialized", 0); addProperty("expireDays", 0); addProperty("hasOpenedVip", false)
                add("vipInfos", JsonNull.INSTANCE)
            }
        user.addProperty("token", java.util.UUID.randomUUID().toString())
        users[user.get("token").asString] = user
        return user
    }

    /**
     * When the body carries "sign": SignUtils' rule over the other body fields (nulls, and empty
     * channelName / countryCode, left out as the app leaves them out), keyed with the MD5 of the
     * security key this server hands out followed by HttpManager.KEY (empty).
     */
    private fun checkSign(call: Call) {
        val body = call.body as? JsonObject ?: return
        val sent = body.get("sign")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        val params = java.util.TreeMap<String, String>()
        for ((k, v) in body.entrySet()) {
            if (k == "sign" || v.isJsonNull || !v.isJsonPrimitive) continue
            if ((k == "channelName" || k == "countryCode") && v.asString.isEmpty()) continue
            params[k] = v.asString
        }
        val text = params.entries.joinToString("") { "${it.key}=${it.value}&" } + "key=" + md5(securityKey())
        if (!md5(text).equals(sent, ignoreCase = true)) throw Refusal(403, "Bad sign")
    }

    internal fun securityKey(): String = seed.get("GET v0.1/system/getSecurityKey/1")?.asString ?: ""

    private fun md5(text: String): String = java.security.MessageDigest.getInstance("MD5")
        .digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** Plugs in an endpoint; it overrides the seed answer for that method and path. */
    fun route(method: String, path: String, handler: (Call) -> JsonElement?) {
        handlers["$method $path"] = handler
    }

    fun start(): BackendStandIn = apply { server.start() }

    fun stop() {
        server.stop(0)
        stops.forEach { it() }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        files[path]?.let { file ->
            val bytes = file()
            // "Range: bytes=a-b" (b optional) answers that part, as a file server does.
            val range = Regex("bytes=(\\d+)-(\\d*)").find(exchange.requestHeaders.getFirst("Range") ?: "")
            val from = range?.groupValues?.get(1)?.toIntOrNull()?.coerceAtMost(bytes.size) ?: 0
            val to = range?.groupValues?.get(2)?.toIntOrNull()?.coerceAtMost(bytes.size - 1) ?: (bytes.size - 1)
            val part = bytes.copyOfRange(from, (to + 1).coerceAtLeast(from))
            exchange.responseHeaders.add("Accept-Ranges", "bytes")
            // A page or an image is told by its first bytes ("<html", a PNG's signature), as a browser needs its type.
            java.net.URLConnection.guessContentTypeFromStream(bytes.inputStream())?.let { exchange.responseHeaders.add("Content-Type", it) }
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${bytes.size}")
            exchange.sendResponseHeaders(if (range != null) 206 else 200, part.size.toLong())
            exchange.responseBody.use { it.write(part) }
            return
        }
        val method = exchange.requestMethod
        val host = exchange.requestHeaders.getFirst("Host") ?: "localhost:$port"
        val bodyBytes = exchange.requestBody.readBytes()
        val bodyText = bodyBytes.toString(Charsets.UTF_8)
        val contentType = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val body = if (bodyText.isBlank()) null
            else if (contentType.startsWith("multipart/")) multipartFields(bodyBytes.toString(Charsets.ISO_8859_1), contentType)
            else runCatching { JsonParser.parseString(bodyText) }.getOrNull()
        val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }
            .groupBy({ java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") }, { java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") })
            .mapValues { it.value.joinToString(",") } // a repeated key (a list query) keeps all its values
        val key = "$method $path"
        if (method != "GET") writes.getOrPut(key) { mutableListOf() }.add(body)
        val envelope = JsonObject()
        try {
            val handler = handlers[key]
            val data = when {
                handler != null -> handler(Call(method, path, query, body, host, exchange.requestHeaders.getFirst("token")))
                seed.has(key) -> JsonParser.parseString(seed.get(key).toString().replace("\${host}", host))
                else -> throw Refusal(404, "No such endpoint: $method $path")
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
