// Stand-in back end: the endpoints of the sport jobs (see BackendStandIn): match schedules and
// their play lines and lineups, the sport comments (discuss/*), and the IM login and room messages.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.concurrent.ConcurrentHashMap

internal fun BackendStandIn.sportRoutes() {
    val schedules = { seed.getAsJsonArray("GET film-sport/v1.1.1/schedule/list").map { it.asJsonObject } }
    fun schedule(call: BackendStandIn.Call): JsonObject {
        val id = call.query["matchId"] ?: field(call, "matchId")
        val match = schedules().firstOrNull { it.get("matchId").asString == id } ?: throw BackendStandIn.Refusal(404, "No such match: $id")
        return JsonObject().also { copy ->
            match.entrySet().forEach { (k, v) -> copy.add(k, v) }
            copy.add("playInfos", com.google.gson.JsonParser.parseString(match.get("playInfos").toString().replace("\${host}", call.host)))
        }
    }
    route("GET", "film-sport/v1.1.1/schedule/detail") { call -> schedule(call) }
    route("POST", "film-sport/v1.1.1/schedule/detail") { call -> schedule(call) }
    route("GET", "film-sport/v1.1.1/schedule/playUrlFlush") { call -> schedule(call).get("playInfos") }
    route("GET", "film-sport/v2.0.6/schedule/sportFixtures") { call ->
        seed.getAsJsonArray("GET film-sport/v2.0.6/schedule/sportFixtures").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == call.query["id"] } ?: throw BackendStandIn.Refusal(404, "No lineups for ${call.query["id"]}")
    }

    // Sport comments by target (a match or a sport video), newest last; list3 pages after maxId.
    val discuss = java.util.concurrent.ConcurrentHashMap<String, MutableList<JsonObject>>()
    fun commentsOf(target: String?): MutableList<JsonObject> = discuss.getOrPut(target.orEmpty()) {
        java.util.Collections.synchronizedList(seed.getAsJsonArray("GET film-api/v2.0.6/discuss/list3")
            .map { it.asJsonObject.deepCopy().apply { addProperty("isThumbsUp", 0) } }.filter { it.get("cid").asString == target }.toMutableList())
    }
    route("GET", "film-api/v2.0.6/discuss/list3") { call ->
        val maxId = call.query["maxId"]?.toLongOrNull() ?: 0L
        page(synchronized(commentsOf(call.query["targetId"])) { commentsOf(call.query["targetId"]).filter { it.get("id").asLong > maxId } })
    }
    route("POST", "film-api/v1.2/discuss/save") { call ->
        // The token header names the signed-in writer; an unknown token writes as a guest.
        val user = users[call.token] ?: JsonObject().apply { addProperty("nickname", "Guest") }
        val content = field(call, "content")
        val images = (call.body as? JsonObject)?.getAsJsonArray("images")?.deepCopy()
        if (content.isNullOrBlank() && (images == null || images.size() == 0)) throw BackendStandIn.Refusal(400, "No content")
        val id = ids.incrementAndGet()
        val target = field(call, "contentId")
        commentsOf(target).add(JsonObject().apply {
            addProperty("id", id); addProperty("cid", target?.toLongOrNull()); addProperty("content", content)
            addProperty("commentType", field(call, "commentType")?.toIntOrNull()); addProperty("deployDate", System.currentTimeMillis())
            addProperty("nickname", user.get("nickname")?.asString); addProperty("uid", user.get("uid")?.asLong ?: 0L)
            addProperty("replyCount", 0); addProperty("thumbsUpCount", 0); addProperty("isThumbsUp", 0)
            images?.let { add("imgs", photos(call, it)) }
        })
        JsonPrimitive(id.toString())
    }

    // IM: the login names this machine's broker; a room message is published to the room's topic.
    route("POST", "film-im-emqx/v1.1.0/message/getLoginInfo") { call ->
        ImBroker.start(port)
        JsonObject().apply {
            addProperty("clientId", ImBroker.nextClientId()); addProperty("ip", call.host.substringBeforeLast(':'))
            addProperty("port", ImBroker.port); addProperty("userName", users[call.token]?.get("nickname")?.asString ?: "guest")
            addProperty("password", ""); addProperty("muteExpireTime", "0")
        }
    }
    route("POST", "film-im-emqx/v1.1.0/message/send") { call ->
        val user = users[call.token] ?: JsonObject().apply { addProperty("nickname", "Guest") }
        val room = field(call, "roomId") ?: throw BackendStandIn.Refusal(400, "No room")
        val message = JsonObject().apply {
            addProperty("id", ids.incrementAndGet().toString()); addProperty("fromUserName", user.get("nickname")?.asString)
            addProperty("messageType", field(call, "messageType")?.toIntOrNull()); addProperty("sendTime", System.currentTimeMillis())
            addProperty("count", commentsOf(room).size)
        }
        ImBroker.publish("live/$room", message.toString())
        JsonPrimitive("")
    }
    // A sport comment's photo: kept as a film comment's is; answers its id.
    route("POST", "film-api/v1.2.0/discuss/uploadImage") { call -> JsonObject().apply { addProperty("imgId", keepPhoto(call)) } }
    route("GET", "film-api/v1.2/discuss/count") { call -> JsonPrimitive(commentsOf(call.query["targetId"]).size) }
    sportVideoRoutes()
    cricketRoutes()
}

/** A cricket match by the id asked for: its detail, stream lines and their URLs, squads, series table. */
internal fun BackendStandIn.cricketRoutes() {
    val matches = { listOf("getHot", "getSchedule").flatMap { seed.getAsJsonArray("GET film-sport/v1.6.0/match/$it").map { m -> m.asJsonObject } } }
    fun match(call: BackendStandIn.Call): JsonObject =
        matches().firstOrNull { it.get("id").asString == call.query["id"] } ?: throw BackendStandIn.Refusal(404, "No such match: ${call.query["id"]}")
    fun byMatch(call: BackendStandIn.Call, key: String) = seed.getAsJsonObject("GET film-sport/v1.6.0/match/$key").get(match(call).get("id").asString)
    fun lines(call: BackendStandIn.Call) = com.google.gson.JsonParser.parseString((byMatch(call, "getLiveUrl") ?: array(emptyList())).toString().replace("\${host}", call.host)).asJsonArray
    // The seed's first schedule day stands for today, so a scheduled match is dated by as many days from today.
    val schedule = { seed.getAsJsonArray("GET film-sport/v1.6.0/match/getSchedule").map { it.asJsonObject } }
    val today = { java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() }
    fun dated(match: JsonObject, by: Long) = match.deepCopy().apply { listOf("startDate", "endDate", "startTime").forEach { addProperty(it, get(it).asLong + by) } }
    route("GET", "film-sport/v1.6.0/match/getDetail") { call ->
        match(call).let { m -> if (m in schedule()) dated(m, today() - schedule().minOf { it.get("startDate").asLong }) else m }
    }
    route("GET", "film-sport/v1.6.0/match/getLiveUrl") { call -> lines(call) }
    route("GET", "film-sport/v1.6.0/match/getLiveItemUrl") { call ->
        lines(call).firstOrNull { it.asJsonObject.get("sourceId").asString == call.query["sourceId"] } ?: throw BackendStandIn.Refusal(404, "No such line: ${call.query["sourceId"]}")
    }
    // The matches of the day asked (its midnight): the seed's first schedule day stands for today and the days after
    // it for the days after today; the matches are dated to the day asked.
    route("GET", "film-sport/v1.6.0/match/getSchedule") { call ->
        val day = call.query["day"]?.toLongOrNull() ?: throw BackendStandIn.Refusal(400, "No day")
        val seedDay = schedule().minOf { it.get("startDate").asLong } + Math.round((day - today()) / 86_400_000.0) * 86_400_000
        array(schedule().filter { it.get("startDate").asLong in seedDay until seedDay + 86_400_000 }.map { dated(it, day - seedDay) })
    }
    route("GET", "film-sport/v1.6.0/match/getSquad") { call -> byMatch(call, "getSquad") ?: JsonObject() }
    route("GET", "film-sport/v1.6.0/match/getTeamStat") { call -> byMatch(call, "getTeamStat") ?: array(emptyList()) }
    // The lines' playlists, of three segments each.
    for ((_, list) in seed.getAsJsonObject("GET film-sport/v1.6.0/match/getLiveUrl").entrySet()) for (line in list.asJsonArray) {
        val media = line.asJsonObject.get("url").asString.substringAfter("\${host}/")
        // Each playlist here is the same fixed three-entry HLS list of 10-second segments,
        // whatever the seeded line. Its segments are 64,000 generated bytes each, not the MPEG-TS
        // video that a real HLS segment carries.
        files[media] = { (0 until 3).joinToString("\n", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n", "\n") { "#EXTINF:10.0,\nseg$it.ts" }.toByteArray() }
        for (i in 0 until 3) files["${media.substringBeforeLast('/')}/seg$i.ts"] = { ByteArray(64_000) { b -> ((b + i) % 251).toByte() } }
    }
}

/** The sport videos: detail with the related videos of its group, fresh play URLs, likes, comment count. */
internal fun BackendStandIn.sportVideoRoutes() {
    val groups = { seed.getAsJsonObject("GET film-sport/v1.1.1/sportVideo/getGroupsAndVideos").getAsJsonArray("groups").map { it.asJsonObject } }
    fun withHost(call: BackendStandIn.Call, video: JsonObject) =
        com.google.gson.JsonParser.parseString(video.toString().replace("\${host}", call.host)).asJsonObject
    fun detail(call: BackendStandIn.Call): JsonObject {
        val id = call.query["id"] ?: field(call, "id")
        val group = groups().firstOrNull { g -> g.getAsJsonArray("videos").any { it.asJsonObject.get("id").asString == id } }
            ?: throw BackendStandIn.Refusal(404, "No such video: $id")
        val videos = group.getAsJsonArray("videos").map { withHost(call, it.asJsonObject) }
        return JsonObject().apply {
            add("videoInfo", videos.first { it.get("id").asString == id })
            add("relation", array(videos))
        }
    }
    route("GET", "film-sport/v1.1.1/sportVideo/detail") { call -> detail(call) }
    route("POST", "film-sport/v1.1.1/sportVideo/detail") { call -> detail(call) }
    // The sports page's banner: the seed's banner videos, with their groups' data.
    route("GET", "film-sport/v1.1.1/sportVideo/getVideoListByBanner") { call ->
        val ids = seed.getAsJsonArray("sport video banner").map { it.asString }
        array(groups().flatMap { it.getAsJsonArray("videos").map { v -> v.asJsonObject } }.filter { it.get("id").asString in ids }.map { withHost(call, it) })
    }
    route("GET", "film-sport/v1.1.1/sportVideo/playUrlFlush") { call -> detail(call).getAsJsonObject("videoInfo").get("playInfos") }
    val likes = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()
    route("POST", "film-sport/v1.1.1/contentLike/isLike") { call ->
        val uid = users[call.token]?.get("uid")?.asString ?: "app"
        JsonPrimitive(likes.contains("$uid/${field(call, "targetId")}"))
    }
    route("POST", "film-sport/v1.1.1/contentLike/save") { call ->
        val uid = users[call.token]?.get("uid")?.asString ?: "app"
        val key = "$uid/${field(call, "targetId") ?: throw BackendStandIn.Refusal(400, "No target")}"
        if (field(call, "status") == "1") likes.add(key) else likes.remove(key)
        JsonPrimitive("")
    }

    // Live TV channel pages: a channel's detail (by id) with its category's other channels and its
    // streams, a stream's URL (by id and resolution), and every channel for the channel switcher.
    val tvChannels = { seed.getAsJsonArray("GET film-live-tv/v1.8.9/livetv/channel/get").map { it.asJsonObject } }
    fun tvDetail(call: BackendStandIn.Call): JsonObject {
        val id = call.query["id"] ?: throw BackendStandIn.Refusal(400, "No channel id")
        val detail = seed.getAsJsonArray("GET film-live-tv/v1.8.9/livetv/channel/getDetail").map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == id } ?: throw BackendStandIn.Refusal(404, "No such channel: $id")
        return com.google.gson.JsonParser.parseString(detail.toString().replace("\${host}", call.host)).asJsonObject.also { copy ->
            copy.add("channels", array(tvChannels().filter { it.get("categoryId") == detail.get("categoryId") && it.get("id").asString != id }))
            copy.add("popularChannels", array(tvChannels().filter { it.get("id").asString != id }))
        }
    }
    for (channel in seed.getAsJsonArray("GET film-live-tv/v1.8.9/livetv/channel/getDetail")) {
        channel.asJsonObject.getAsJsonArray("videos").forEach { v ->
            val media = v.asJsonObject.get("videoUrl").asString.substringAfter("\${host}/")
            files[media] = { (0 until 3).joinToString("\n", "#EXTM3U\n#EXT-X-TARGETDURATION:10\n", "\n") { "#EXTINF:10.0,\nseg$it.ts" }.toByteArray() }
            for (i in 0 until 3) files["${media.substringBeforeLast('/')}/seg$i.ts"] = { ByteArray(64_000) { b -> ((b + i) % 251).toByte() } }
        }
    }
    route("GET", "film-live-tv/v1.8.9/livetv/channel/getDetail") { call -> tvDetail(call) }
    route("GET", "film-live-tv/v1.1.0/livetv/channel/getVideoUrl") { call ->
        val videos = tvDetail(call).getAsJsonArray("videos").map { it.asJsonObject }
        val video = videos.firstOrNull { it.get("resolution").asString == call.query["resolution"] } ?: videos.first()
        JsonObject().apply { add("videoUrl", video.get("videoUrl")); addProperty("expireTime", System.currentTimeMillis() + 25 * 60_000) }
    }
    route("GET", "film-live-tv/v1.1.0/livetv/category/getAll") { _ -> array(tvChannels()) }
    // The categories (the page asked for), and the channels of the category asked for.
    val tvCategories = { seed.getAsJsonObject("GET film-live-tv/v1.8.9/livetv/category/get").getAsJsonArray("rows").toList() }
    route("GET", "film-live-tv/v1.8.9/livetv/category/get") { call -> page(tvCategories(), call) }
    route("GET", "film-live-tv/v1.8.9/livetv/channel/get") { call ->
        val category = call.query["categoryId"]
        if (tvCategories().none { it.asJsonObject.get("id").asString == category }) throw BackendStandIn.Refusal(404, "No such category: $category")
        array(tvChannels().filter { it.get("categoryId").asString == category })
    }
    liveTvUserRoutes()
}

/**
 * What a user keeps on the Live tab, per token ("app" without one): followed channels, channels
 * played (newest first), subscribed matches; and the banner of a location that the tab asks for.
 */
internal fun BackendStandIn.liveTvUserRoutes() {
    val channels = { seed.getAsJsonArray("GET film-live-tv/v1.8.9/livetv/channel/get").map { it.asJsonObject } }
    val follows = ConcurrentHashMap<String, MutableSet<String>>()
    val played = ConcurrentHashMap<String, MutableList<String>>()
    val subscribed = ConcurrentHashMap<String, MutableSet<String>>()
    fun user(call: BackendStandIn.Call) = users[call.token]?.get("uid")?.asString ?: "app"
    fun channelId(call: BackendStandIn.Call): String {
        val id = field(call, "channelId") ?: throw BackendStandIn.Refusal(400, "No channelId")
        if (channels().none { it.get("id").asString == id }) throw BackendStandIn.Refusal(404, "No such channel: $id")
        return id
    }
    fun channelsOf(ids: List<String>) = array(ids.mapNotNull { id -> channels().firstOrNull { it.get("id").asString == id } })
    fun followed(call: BackendStandIn.Call) = follows.getOrPut(user(call)) { ConcurrentHashMap.newKeySet() }
    fun history(call: BackendStandIn.Call) = played.getOrPut(user(call)) { java.util.Collections.synchronizedList(mutableListOf()) }
    route("POST", "film-live-tv/v1.8.4/livetv/follow") { call ->
        val id = channelId(call)
        if (field(call, "follow") == "true") followed(call).add(id) else followed(call).remove(id)
        channelsOf(followed(call).toList())
    }
    route("POST", "film-live-tv/v1.8.4/livetv/getFollowStatus") { call -> JsonPrimitive(followed(call).contains(channelId(call))) }
    route("POST", "film-live-tv/v1.8.4/livetv/getFollow") { call -> channelsOf(followed(call).toList()) }
    route("POST", "film-live-tv/v1.1.0/livetv/channel/playRecord") { call ->
        val id = channelId(call)
        synchronized(history(call)) { history(call).remove(id); history(call).add(0, id) }
        JsonPrimitive("")
    }
    route("POST", "film-live-tv/v1.8.4/livetv/getWatchHistory") { call -> channelsOf(synchronized(history(call)) { history(call).toList() }) }
    route("POST", "film-live-tv/v1.1.0/livetv/watchHistoryTop5") { call -> channelsOf(synchronized(history(call)) { history(call).take(5) }) }

    // Match subscriptions: status 1 subscribes, 0 cancels; only matches of the schedule are taken.
    val schedules = { seed.getAsJsonArray("GET film-sport/v1.1.1/schedule/list").map { it.asJsonObject } }
    fun matchId(call: BackendStandIn.Call): String {
        val id = field(call, "matchId") ?: throw BackendStandIn.Refusal(400, "No matchId")
        if (schedules().none { it.get("matchId").asString == id }) throw BackendStandIn.Refusal(404, "No such match: $id")
        return id
    }
    fun subscriptions(call: BackendStandIn.Call) = subscribed.getOrPut(user(call)) { ConcurrentHashMap.newKeySet() }
    route("POST", "film-sport/v1.1.1/schedule/subscribe") { call ->
        val id = matchId(call)
        when (field(call, "status")) {
            "1" -> subscriptions(call).add(id)
            "0" -> subscriptions(call).remove(id)
            else -> throw BackendStandIn.Refusal(400, "Status is 0 or 1")
        }
        JsonPrimitive("")
    }
    route("POST", "film-sport/v1.2.0/schedule/subscribeStatus") { call -> JsonPrimitive(if (subscriptions(call).contains(matchId(call))) 1 else 0) }
    route("POST", "film-sport/v1.1.1/schedule/subscriptionList") { call ->
        array(schedules().filter { subscriptions(call).contains(it.get("matchId").asString) })
    }

    // A cricket match's standings by group (its series' groups); none for a series without groups.
    route("GET", "film-sport/v1.8.3/match/getTeamStatByGroup") { call ->
        val id = call.query["id"] ?: throw BackendStandIn.Refusal(400, "No id")
        array(seed.getAsJsonArray("GET film-sport/v1.8.3/match/getTeamStatByGroup").map { it.asJsonObject }
            .filter { it.get("matchId").asString == id }.map { group -> group.deepCopy().also { it.remove("matchId") } })
    }

    // The banner of a location (the Live tab's), from the home banners' seed list; none if it has none.
    route("GET", "film-api/v0.1/banner/getBannerByClientAndLocation") { call ->
        val location = call.query["locationId"] ?: throw BackendStandIn.Refusal(400, "No locationId")
        seed.getAsJsonArray("GET film-api/v2.0.7/banner/getBannerByClientAndLocation").map { it.asJsonObject }
            .firstOrNull { it.get("locationId").asString == location } ?: com.google.gson.JsonNull.INSTANCE
    }
}
