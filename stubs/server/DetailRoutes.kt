// Stand-in back end: the endpoints of the detail jobs (see BackendStandIn). A film's detail
// (episodes with their videos, tracks and subtitles, actors, titbits, score breakdown) comes from
// seed.json's "filmDetail" (by film id) laid over its "films" entry; the videos and subtitles it
// names are served as plain files (an mp4-named file and an m3u8 playlist with its segments) by
// MediaFileServer, on a port of its own.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun BackendStandIn.detailRoutes() {
    val bullets = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    val downloads = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    val reports = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    val extras = seed.getAsJsonObject("filmDetail") ?: JsonObject()

    // The media, subtitles and pictures the film names are on the file server beside this one.
    val mediaServer = MediaFileServer(files).also { server -> stops.add { server.stop() } }
    fun withHost(element: JsonElement, host: String): JsonElement =
        com.google.gson.JsonParser.parseString(element.toString().replace("\${host}", host.substringBefore(':') + ":" + mediaServer.port))

    // The films of the lists, and the later seasons of their series (reached from a series' seasons only).
    val allFilms = { films() + (seed.getAsJsonArray("season films")?.map { it.asJsonObject } ?: emptyList()) }

    /** The film with its detail laid over: extra fields, and episode fields by episode id. */
    fun film(id: String?): JsonObject? {
        val film = allFilms().firstOrNull { it.get("id").asString == id }?.deepCopy() ?: return null
        val extra = extras.getAsJsonObject(id) ?: return film
        for ((key, value) in extra.entrySet()) if (key != "episodes") film.add(key, value)
        val episodes = film.getAsJsonArray("episodes") ?: JsonArray().also { film.add("episodes", it) }
        extra.getAsJsonArray("episodes")?.forEach { e ->
            val more = e.asJsonObject
            val old = episodes.map { it.asJsonObject }.firstOrNull { it.get("id").asString == more.get("id").asString }
            if (old == null) episodes.add(more.deepCopy()) else for ((k, v) in more.entrySet()) old.add(k, v)
        }
        return film
    }

    fun episode(movieId: String?, episodeId: String?): JsonObject? =
        film(movieId)?.getAsJsonArray("episodes")?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == episodeId }

    // Films a user (the token's, else the device's guid) has unlocked by sharing or by a rewarded
    // ad; a film that sharing unlocks ("shareUnlock") is locked until then.
    val unlocked = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /** The VideoBean of an episode (or titbit) that names a "media" file; a [preview] only for a locked film, or a premium film's non-VIP. */
    fun video(item: JsonObject?, call: BackendStandIn.Call, preview: Boolean = false): JsonElement {
        val media = item?.get("media")?.asString ?: throw BackendStandIn.Refusal(404, "No such video")
        return withHost(JsonObject().apply {
            addProperty("videoUrl", "http://\${host}/$media")
            addProperty("isPreview", preview)
            add("videos", item.get("videos") ?: JsonArray())
            add("subtitles", item.get("subtitles") ?: JsonArray())
            addProperty("size", item.getAsJsonArray("videos")?.firstOrNull()?.asJsonObject?.get("size")?.asLong)
        }, call.host)
    }

    fun param(call: BackendStandIn.Call, name: String) = call.query[name] ?: field(call, name)

    route("GET", "film-api/v1.1/movie") { call ->
        val id = call.query["id"] ?: call.query["movieId"]
        film(id)?.let { withHost(it, call.host) } ?: throw BackendStandIn.Refusal(404, "No such film: $id")
    }
    // A locked film's video is a preview until the asker has unlocked it; a premium film (memberLevel 2) is a preview to a non-VIP.
    fun filmVideo(call: BackendStandIn.Call): JsonElement {
        val id = param(call, "movieId")
        val film = film(id) ?: throw BackendStandIn.Refusal(404, "No such film: $id")
        val locked = film.get("shareUnlock")?.asBoolean == true && !unlocked.contains("${users[call.token]?.get("uid")?.asString}/$id")
        return video(episode(id, param(call, "episodeId")), call, locked || film.get("memberLevel")?.asInt == 2 && users[call.token]?.get("vipInfos")?.isJsonObject != true)
    }
    route("GET", "film-api/v1.9.1/movie/getVideo") { call -> filmVideo(call) }
    route("POST", "film-api/v1.9.1/movie/getVideo") { call -> filmVideo(call) }
    route("GET", "film-api/v0.1/movie/getTitbitsVideo") { call ->
        val titbit = film(param(call, "movieId"))?.getAsJsonArray("titbits")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("id").asString == param(call, "titbitsVideoId") }
        video(titbit, call)
    }
    route("GET", "film-api/v1.1.0/movie/getScoreDetail") { call ->
        film(call.query["movieId"])?.get("scoreDetail") ?: throw BackendStandIn.Refusal(404, "No score detail")
    }
    route("GET", "film-api/v0.3/bulletComments/list") { call ->
        val page = call.query["page"]?.toIntOrNull() ?: 0
        val size = call.query["size"]?.toIntOrNull() ?: 300
        val all = (film(call.query["movieId"])?.getAsJsonArray("bulletComments")?.map { it.asJsonObject }.orEmpty() +
            synchronized(bullets) { bullets.toList() }).filter { it.get("episodeId")?.asString == call.query["episodeId"] }
        array(all.filter { (it.get("timepoint")?.asInt ?: 0) / size == page })
    }
    route("POST", "film-api/v0.3/bulletComments/send") { call ->
        val body = (call.body as? JsonObject)?.deepCopy() ?: throw BackendStandIn.Refusal(400, "No comment")
        if (episode(field(call, "movieId"), field(call, "episodeId")) == null) throw BackendStandIn.Refusal(404, "No such episode")
        bullets.add(body)
        JsonPrimitive("")
    }
    // The app sends no token here: a download is allowed once a user has signed in to this
    // stand-in, for an episode that has videos.
    route("POST", "film-api/v1.8.4/moviedownloadhistory/canDownload") { call ->
        val videos = episode(field(call, "movieId"), field(call, "episodeId"))?.getAsJsonArray("videos")
        JsonPrimitive(users.isNotEmpty() && videos != null && videos.size() > 0)
    }
    route("POST", "film-api/v1.7.0/moviedownloadhistory/add") { call ->
        if (episode(field(call, "movieId"), field(call, "episodeId")) == null) throw BackendStandIn.Refusal(404, "No such episode")
        downloads.add(call.body as JsonObject)
        JsonPrimitive("")
    }
    // Films watched for five minutes, as sent.
    val watchedFiveMinutes = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    route("POST", "film-api/v0.1/watchHistory/watchedForFiveMin") { call ->
        film(field(call, "movieId")) ?: throw BackendStandIn.Refusal(404, "No such film")
        watchedFiveMinutes.add(call.body as JsonObject)
        JsonPrimitive("")
    }
    route("POST", "data-platform-api/v1.5.0/report/UserWatchMovieActivityReport") { call ->
        if (episode(field(call, "movieId"), field(call, "episodeId")) == null) throw BackendStandIn.Refusal(404, "No such episode")
        reports.add(call.body as JsonObject)
        JsonPrimitive("")
    }
    // The reward centre's casting task, started by a signed-in user (the token the app sends).
    val projections = java.util.Collections.synchronizedList(mutableListOf<String>())
    route("POST", "film-task/v1.2.0/task/startProjectionScreen") { call ->
        val user = users[call.token] ?: throw BackendStandIn.Refusal(401, "Not signed in")
        projections.add(user.get("uid").asString)
        JsonPrimitive("")
    }
    route("POST", "film-passport/v1.2.0/share/getShareId") { JsonPrimitive(ids.incrementAndGet().toString()) }
    route("POST", "film-api/v1.2.0/movie/startPlay") { call ->
        film(field(call, "movieId")) ?: throw BackendStandIn.Refusal(404, "No such film")
        JsonPrimitive("")
    }
    fun unlocker(call: BackendStandIn.Call) = users[call.token]?.get("uid")?.asString ?: field(call, "guid") ?: throw BackendStandIn.Refusal(401, "Not signed in")
    fun unlock(call: BackendStandIn.Call): JsonElement {
        val id = field(call, "movieId")
        if (film(id)?.get("shareUnlock")?.asBoolean != true) throw BackendStandIn.Refusal(404, "No film to unlock: $id")
        unlocked.add("${unlocker(call)}/$id")
        return JsonObject().apply { addProperty("unlockState", true) }
    }
    route("POST", "film-api/v1.2.0/movieunlock/unlock") { call -> unlock(call) }
    route("POST", "film-api/v2.0.6/usermovie/adUnlock") { call -> unlock(call) }
    route("POST", "film-api/v1.2.0/movieunlock/getStatus") { call ->
        val film = film(field(call, "movieId")) ?: throw BackendStandIn.Refusal(404, "No such film")
        val open = film.get("shareUnlock")?.asBoolean != true || unlocked.contains("${users[call.token]?.get("uid")?.asString}/${film.get("id").asString}")
        JsonObject().apply { addProperty("unlockState", open && film.get("isAuthorized")?.asBoolean != false) }
    }
    // The media files the seed's videos name: an "mp4" of bytes and an m3u8 playlist of segments.
    for (film in allFilms()) {
        val id = film.get("id").asString
        film(id)?.getAsJsonArray("titbits")?.forEach { t ->
            t.asJsonObject.get("media")?.asString?.let { files[it] = { ByteArray(100_000) { b -> (b % 241).toByte() } } }
        }
        film(id)?.getAsJsonArray("episodes")?.forEach { e ->
            val media = e.asJsonObject.get("media")?.asString ?: return@forEach
            if (media.endsWith(".m3u8")) {
                val base = media.substringBeforeLast('/')
                files[media] = { (0 until 3).joinToString("\n", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n", "\n#EXT-X-ENDLIST\n") { "#EXTINF:10.0,\nseg$it.ts" }.toByteArray() }
                for (i in 0 until 3) files["$base/seg$i.ts"] = { ByteArray(64_000) { b -> ((b + i) % 251).toByte() } }
            } else {
                files[media] = { ByteArray(200_000) { b -> (b % 251).toByte() } }
            }
            e.asJsonObject.getAsJsonArray("subtitles")?.forEach { s ->
                val url = s.asJsonObject.get("url")?.asString ?: return@forEach
                files[url.substringAfter("\${host}/")] = { "1\n00:00:01,000 --> 00:00:04,000\n${film.get("title").asString}\n".toByteArray() }
            }
        }
    }

    // Actors and directors (seed "movieworkers", and the cast the films' details name, by the asked id): name and photo,
    // and their films page by page.
    fun worker(id: String?) = seed.getAsJsonArray("movieworkers").map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
        ?: extras.entrySet().flatMap { (film, extra) -> extra.asJsonObject.getAsJsonArray("actors")?.map { it.asJsonObject to film }.orEmpty() }
            .filter { it.first.get("id").asString == id }.takeIf { it.isNotEmpty() }
            ?.let { cast -> cast.first().first.deepCopy().apply { add("movieIds", array(cast.map { JsonPrimitive(it.second) })) } }
        ?: throw BackendStandIn.Refusal(404, "No such actor: $id")
    route("GET", "film-api/v0.1/movieworker/getBasicInfo") { call ->
        worker(call.query["id"]).let { w -> JsonObject().apply { add("name", w.get("name")); add("avatar", w.get("avatar")) } }
    }
    route("GET", "film-api/v0.1/movie/getByMovieWorker") { call ->
        val ids = worker(call.query["movieWorkerId"]).getAsJsonArray("movieIds").map { it.asString }
        val keys = listOf("id", "title", "briefIntroduction", "coverVerticalImage", "publishTime", "score", "countries", "tags", "languages", "movieType", "memberLevel", "heat")
        page(films().filter { it.get("id").asString in ids }.map { f -> JsonObject().apply { keys.forEach { k -> f.get(k)?.let { add(k, it) } } } }, call)
    }
    // The film chosen from search results, kept per user (the device's when signed out): seed films only.
    val searched = java.util.concurrent.ConcurrentHashMap<String, MutableList<String>>()
    route("POST", "film-api/v0.1/searchhistory/add") { call ->
        val id = field(call, "movieId")
        films().firstOrNull { it.get("id").asString == id } ?: throw BackendStandIn.Refusal(404, "No such film: $id")
        val list = searched.getOrPut(users[call.token]?.get("uid")?.asString ?: call.token) { java.util.Collections.synchronizedList(mutableListOf()) }
        list.remove(id); list.add(0, id!!)
        JsonPrimitive("")
    }
    // A clip of the video-express page shared (behaviorType 2): counted per clip of seed "video express".
    val shares = java.util.concurrent.ConcurrentHashMap<String, Int>()
    route("POST", "film-api/v1.1.0/movieexpress/uploadBehaviorData") { call ->
        val id = field(call, "id")
        seed.getAsJsonArray("video express").firstOrNull { it.asJsonObject.get("id").asString == id } ?: throw BackendStandIn.Refusal(404, "No such clip: $id")
        if (field(call, "behaviorType") != "2") throw BackendStandIn.Refusal(400, "Unknown behaviour")
        shares.merge(id!!, 1) { a, b -> a + b }
        JsonPrimitive("")
    }
}
