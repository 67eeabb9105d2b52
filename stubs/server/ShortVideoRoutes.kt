// Stand-in back end: short-video mode (see BackendStandIn): the role of a device (short-video mode for the
// channels the seed names), the recommended short videos of seed.json with their media, and the likes, shares
// and comments the app sends, kept in memory and counted into the videos it serves.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import server.BackendStandIn.Refusal

/**
 * Unlike the real service, the file each seed video's URL points to is 150,000 generated bytes
 * rather than an MP4 video.
 */
internal fun BackendStandIn.shortVideoRoutes() {
    val videos = seed.getAsJsonArray("POST film-sv-vod/v1.1.0/sv/recommendByDeviceId")?.map { it.asJsonObject }.orEmpty()
    val likes = ConcurrentHashMap<String, MutableSet<String>>()
    val shares = ConcurrentHashMap<String, AtomicInteger>()
    val svComments = ConcurrentHashMap<String, MutableList<JsonObject>>()

    fun vidOf(video: JsonObject) = video.getAsJsonObject("videoInfo").get("vid").asString
    fun video(vid: String?): String = videos.firstOrNull { vidOf(it) == vid }?.let { vidOf(it) } ?: throw Refusal(404, "No short video $vid")
    fun media(vid: String) = "media/sv/$vid.mp4"
    for (v in videos) files[media(vidOf(v))] = { ByteArray(150_000) { b -> (b % 239).toByte() } }

    /** A seed video with what was kept for it: its likes (and whether [liker] likes it), shares and comments. */
    fun shown(video: JsonObject, liker: String) = video.deepCopy().apply {
        val info = getAsJsonObject("videoInfo")
        val likers = likes[vidOf(video)].orEmpty()
        info.addProperty("likes", (info.get("likes")?.asInt ?: 0) + likers.size)
        info.addProperty("isLike", if (liker in likers) 1 else 0)
        info.addProperty("shareCount", (info.get("shareCount")?.asInt ?: 0) + (shares[vidOf(video)]?.get() ?: 0))
        info.addProperty("commentCount", svComments[vidOf(video)]?.size ?: 0)
    }

    route("POST", "film-api/v1.1.0/system/server/getUserRole") { call ->
        val channel = field(call, "channel") ?: throw Refusal(400, "No channel")
        if (field(call, "deviceId").isNullOrEmpty()) throw Refusal(400, "No device id")
        val role = seed.getAsJsonArray("POST film-api/v1.1.0/system/server/getUserRole").map { it.asJsonObject }
            .firstOrNull { it.get("channel").asString == channel && it.get("packageName").asString == field(call, "packageName") }
        JsonObject().apply { addProperty("shortVideoMode", role?.get("shortVideoMode")?.asBoolean == true) }
    }
    route("POST", "film-sv-vod/v1.1.0/sv/recommendByDeviceId") { call ->
        val device = field(call, "deviceId")?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "No device id")
        array(videos.map { shown(it, device) })
    }
    route("GET", "film-sv-vod/v1.1.0/sv/url") { call -> JsonPrimitive("http://${call.host}/${media(video(call.query["vid"]))}") }
    route("POST", "film-sv-vod/v1.1.0/sv/like") { call ->
        val vid = video(field(call, "vid"))
        val liker = field(call, "deviceId")?.takeIf { it.isNotEmpty() } ?: throw Refusal(400, "No device id")
        val likers = likes.getOrPut(vid) { ConcurrentHashMap.newKeySet() }
        if (field(call, "isLike") == "1") likers.add(liker) else likers.remove(liker)
        JsonPrimitive("")
    }
    for (path in listOf("shareBydeviceId", "share")) route("POST", "film-sv-vod/v1.1.0/sv/$path") { call ->
        shares.getOrPut(video(field(call, "vid"))) { AtomicInteger() }.incrementAndGet()
        JsonPrimitive("")
    }
    fun comments(vid: String?) = page(svComments[video(vid)].orEmpty().reversed())
    route("GET", "film-sv-vod/v0.1/svc/list") { call -> comments(call.query["svId"]) }
    route("POST", "film-sv-vod/v0.1/svc/list") { call -> comments(field(call, "svId")) }
    route("POST", "film-sv-vod/v0.1/svc/save") { call ->
        val user = users[call.token] ?: throw Refusal(401, "Not signed in")
        val vid = video(field(call, "targetId"))
        val text = field(call, "content")?.takeIf { it.isNotBlank() } ?: throw Refusal(400, "No comment text")
        val id = ids.incrementAndGet()
        svComments.getOrPut(vid) { java.util.Collections.synchronizedList(mutableListOf()) }.add(JsonObject().apply {
            addProperty("id", id); addProperty("content", text); add("nickName", user.get("nickname"))
            addProperty("createTime", System.currentTimeMillis())
        })
        JsonPrimitive(id)
    }
}
