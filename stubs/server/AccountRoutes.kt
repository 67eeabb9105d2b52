// Stand-in back end: the endpoints of the account jobs (see BackendStandIn). What needs a signed-in
// user finds the user by the token the app sends (the "token" header or body field) and refuses
// with 401 otherwise; devices, collections and follow lists start from seed.json and keep changes,
// and so does the first-time profile the user saves or skips.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.concurrent.ConcurrentHashMap

internal fun BackendStandIn.accountRoutes() {
    fun signedIn(call: BackendStandIn.Call): JsonObject = users[call.token] ?: throw BackendStandIn.Refusal(401, "Not signed in")
    fun uid(user: JsonObject) = user.get("uid").asString
    /** A seed list: the array itself, or the rows of a page. */
    fun seedList(key: String): List<JsonObject> {
        val data = seed.get(key) ?: return emptyList()
        val rows = if (data.isJsonObject) data.asJsonObject.getAsJsonArray("rows") else data.asJsonArray
        return rows.map { it.asJsonObject.deepCopy() }
    }
    val devices = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val collections = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val loginApplies = ConcurrentHashMap<String, JsonObject>()
    val follows = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** The people the seed's follow lists name, by uid. */
    fun people(): List<JsonObject> = (seedList("POST film-passport/v0.4/followedList") + seedList("POST film-passport/v0.4/fansList")).distinctBy { uid(it) }
    fun followedOf(user: JsonObject) = follows.getOrPut(uid(user)) {
        java.util.Collections.synchronizedList(seedList("POST film-passport/v0.4/followedList").toMutableList())
    }
    /** The user's fans (seed), each marked with whether the user follows them back. */
    fun fansOf(user: JsonObject) = seedList("POST film-passport/v0.4/fansList").onEach { fan ->
        fan.addProperty("isAttentions", if (followedOf(user).any { uid(it) == uid(fan) }) 1 else 0)
    }
    fun devicesOf(user: JsonObject) = devices.getOrPut(uid(user)) {
        java.util.Collections.synchronizedList(seedList("POST film-passport/v0.2/device/list").toMutableList())
    }

    route("POST", "film-passport/v0.1/user/getUserProfile") { call ->
        val user = signedIn(call)
        JsonObject().apply {
            for (key in listOf("userImg", "gender", "nickname", "level", "status", "mobile", "email", "expireDays", "hasOpenedVip")) {
                user.get(key)?.let { add(key, it) }
            }
            add("vipInfo", user.get("vipInfos"))
            addProperty("fansCount", fansOf(user).size)
            addProperty("followedCount", followedOf(user).size)
            addProperty("isAgent", false); addProperty("unreadMessageCount", unreadMessages(uid(user))); addProperty("unreadAdminMsgCount", 0)
        }
    }
    // The first-time profile: a nickname someone else has is answered with suggestions instead of being saved.
    route("POST", "film-passport/v2.0.7/user/updateUserProfile") { call ->
        val user = signedIn(call)
        val nickname = field(call, "nickname")?.trim()?.takeIf { it.isNotEmpty() } ?: throw BackendStandIn.Refusal(400, "No nickname")
        val gender = field(call, "gender")?.toIntOrNull() ?: throw BackendStandIn.Refusal(400, "No gender")
        val taken = (people() + users.values).any { uid(it) != uid(user) && it.get("nickname")?.asString.equals(nickname, ignoreCase = true) }
        if (!taken) {
            user.addProperty("nickname", nickname); user.addProperty("gender", gender); user.addProperty("userInfoIsInitialized", 1)
        }
        JsonObject().apply { add("nameList", array(if (taken) listOf(1, 2).map { JsonPrimitive("$nickname${uid(user)}$it") } else emptyList())) }
    }
    route("POST", "film-passport/v1.1/user/skipSetUserInitProfile") { call ->
        signedIn(call).addProperty("userInfoIsInitialized", 1)
        JsonPrimitive("")
    }
    // Sign-out: the token stops working, the account stays; the body names the device signing out.
    route("POST", "film-passport/v1.1.0/systemMessage/unbindUserToken") { call ->
        signedIn(call)
        if (field(call, "deviceId").isNullOrEmpty()) throw BackendStandIn.Refusal(400, "No device id")
        users.remove(call.token)?.let(signedOut::add)
        JsonPrimitive("")
    }
    for (path in listOf("film-passport/v0.2/device/list", "film-passport/v1.9.6/device/list")) {
        route("POST", path) { call -> array(devicesOf(signedIn(call)).toList()) }
    }
    route("POST", "film-passport/v0.2/device/removeDevice") { call ->
        val list = devicesOf(signedIn(call))
        val id = field(call, "deviceId")
        if (!list.removeIf { it.get("deviceId")?.asString == id && it.get("isSelf")?.asInt != 1 }) throw BackendStandIn.Refusal(404, "No such device: $id")
        JsonPrimitive("")
    }
    route("POST", "film-passport/v1.9.6/device/removeTvDevice") { call ->
        val list = devicesOf(signedIn(call))
        val did = field(call, "did")
        if (!list.removeIf { it.get("did")?.asString == did && it.get("deviceType")?.asInt == 6 }) throw BackendStandIn.Refusal(404, "No such TV: $did")
        JsonPrimitive("")
    }
    fun collectionsOf(user: JsonObject) = collections.getOrPut(uid(user)) {
        java.util.Collections.synchronizedList(seedList("POST film-api/v0.1/moviefavorites/get").toMutableList())
    }
    route("POST", "film-api/v0.1/moviefavorites/get") { call -> page(collectionsOf(signedIn(call)).toList(), call) }
    /** The ids of a delete body; a body without any is refused. */
    fun idsOf(call: BackendStandIn.Call): Set<String> =
        (call.body as? JsonObject)?.getAsJsonArray("ids")?.map { it.asString }?.toSet()?.takeIf { it.isNotEmpty() } ?: throw BackendStandIn.Refusal(400, "No ids")
    // Deleting from the lists in their edit mode: collections by their id, library films by theirs.
    route("POST", "film-api/v0.1/moviefavorites/delete") { call ->
        val ids = idsOf(call)
        if (!collectionsOf(signedIn(call)).removeIf { it.get("id").asString in ids }) throw BackendStandIn.Refusal(404, "No such collection: $ids")
        JsonPrimitive("")
    }
    route("POST", "film-api/v0.1/movielibrary/delete") { call ->
        signedIn(call)
        val ids = idsOf(call)
        if (!synchronized(library) { library.values.removeIf { it.get("id")?.asString in ids } }) throw BackendStandIn.Refusal(404, "No such film in the library: $ids")
        JsonPrimitive("")
    }
    // Approving (or refusing) a login that another device asked for (push 36's applyId).
    route("POST", "film-passport/v2.0.1/user/allowUserLoginApply") { call ->
        signedIn(call)
        val applyId = field(call, "applyId") ?: throw BackendStandIn.Refusal(400, "No apply id")
        val allow = field(call, "allow") ?: throw BackendStandIn.Refusal(400, "No choice")
        loginApplies[applyId] = (call.body as JsonObject).deepCopy().apply { addProperty("allow", allow) }
        JsonPrimitive("")
    }
    // The lists of the asked uid: a signed-in user's own; one of the seed's people follows no one and is followed by the users who follow them.
    fun person(call: BackendStandIn.Call): JsonObject? = field(call, "uid").let { target ->
        if (users.values.none { uid(it) == target } && people().none { uid(it) == target }) throw BackendStandIn.Refusal(404, "No such user: $target")
        users.values.firstOrNull { uid(it) == target }
    }
    route("POST", "film-passport/v0.4/followedList") { call -> page(person(call)?.let { followedOf(it).toList() }.orEmpty()) }
    route("POST", "film-passport/v0.4/fansList") { call ->
        val target = field(call, "uid")
        page(person(call)?.let { fansOf(it) } ?: users.values.filter { u -> followedOf(u).any { uid(it) == target } }.map { u ->
            JsonObject().apply { add("uid", u.get("uid")); add("nickname", u.get("nickname")); add("avatar", u.get("userImg")) }
        })
    }
    // Following (status 1) or unfollowing (0) one of the people the seed lists name.
    route("POST", "film-passport/v0.4/attentions") { call ->
        val followed = followedOf(signedIn(call))
        val target = field(call, "attentionUid")
        val person = people().firstOrNull { uid(it) == target } ?: throw BackendStandIn.Refusal(404, "No such user: $target")
        when (field(call, "status")) {
            "1" -> if (followed.none { uid(it) == target }) followed.add(person.apply { addProperty("isAttentions", 1) })
            "0" -> followed.removeIf { uid(it) == target }
            else -> throw BackendStandIn.Refusal(400, "Bad status")
        }
        JsonPrimitive("")
    }
    // A user's public profile: one of the seed's people or a signed-in user, with whether the asker follows them.
    for (method in listOf("GET", "POST")) {
        route(method, "film-passport/v0.1/user/getLiteUser") { call ->
            val target = call.query["uid"] ?: field(call, "uid")
            val asker = users[call.token]
            val self = users.values.firstOrNull { uid(it) == target }
            val person = self ?: people().firstOrNull { uid(it) == target } ?: throw BackendStandIn.Refusal(404, "No such user: $target")
            JsonObject().apply {
                add("avatar", person.get("avatar") ?: person.get("userImg")); add("nickname", person.get("nickname"))
                addProperty("isAttentions", if (asker != null && followedOf(asker).any { uid(it) == target }) 1 else 0)
                addProperty("fansCount", if (self != null) fansOf(self).size else users.values.count { u -> followedOf(u).any { uid(it) == target } })
                addProperty("followedCount", if (self != null) followedOf(self).size else 0)
                addProperty("likes", 0)
            }
        }
    }
    route("GET", "film-api/v0.1/watchHistory/otherUserlist") { call ->
        if (call.query["uid"].isNullOrEmpty()) throw BackendStandIn.Refusal(400, "No uid")
        page(seedList("GET film-api/v0.1/watchHistory/otherUserlist"))
    }
    route("GET", "film-api/v0.1/movie/likeList") { call ->
        if (call.query["uid"].isNullOrEmpty()) throw BackendStandIn.Refusal(400, "No uid")
        page(seedList("GET film-api/v0.1/movie/likeList"))
    }
    for (path in listOf("film-api/v1.1.0/movielibrary/getRank", "film-api/v1.1.0/moviefavorites/getRank")) {
        val rows = { call: BackendStandIn.Call -> page(seedList("GET $path"), call) }
        route("GET", path) { call -> rows(call) }
        route("POST", path) { call -> signedIn(call); rows(call) }
    }
    // Logging a TV in by the QR code it shows: the TVs waiting for a scan are in seed.json; a scanned
    // key is then confirmed for the scanning user.
    val scannedTvKeys = ConcurrentHashMap<String, String>()
    val tvLogins = ConcurrentHashMap<String, String>()
    route("POST", "film-passport/v1.8.9/tvuser/qrLogin") { call ->
        val user = signedIn(call)
        val key = field(call, "key")
        val waiting = seed.getAsJsonArray("POST film-passport/v1.8.9/tvuser/qrLogin")?.map { it.asString }.orEmpty()
        if (key == null || key !in waiting || tvLogins.containsKey(key)) throw BackendStandIn.Refusal(404, "This QR code has expired")
        scannedTvKeys[key] = uid(user)
        JsonPrimitive(key)
    }
    route("POST", "film-passport/v1.8.9/tvuser/qrLoginConfirm") { call ->
        val user = signedIn(call)
        val key = field(call, "key")
        if (key == null || scannedTvKeys[key] != uid(user)) throw BackendStandIn.Refusal(404, "Scan the QR code first")
        if (field(call, "state") == "1") tvLogins[key] = uid(user)
        scannedTvKeys.remove(key)
        JsonPrimitive("")
    }
    // Deleting the account: by an SMS code sent to the user's phone, or by the user's e-mail; the token ends with it.
    route("POST", "film-passport/v1.1/user/sendSmsLogoutCode") { call ->
        if (signedIn(call).get("mobile")?.isJsonNull != false) throw BackendStandIn.Refusal(400, "No phone on this account")
        JsonPrimitive("")
    }
    route("POST", "film-passport/v1.1/user/logoutForSms") { call ->
        signedIn(call)
        if (field(call, "code").isNullOrEmpty()) throw BackendStandIn.Refusal(400, "No code")
        users.remove(call.token)
        JsonPrimitive("")
    }
    route("POST", "film-passport/v1.3.0/user/logoutForEmail") { call ->
        val user = signedIn(call)
        if (field(call, "email") != user.get("email")?.takeIf { !it.isJsonNull }?.asString) throw BackendStandIn.Refusal(400, "Not this account's e-mail")
        users.remove(call.token)
        JsonPrimitive("")
    }

    // The buy-VIP tip (seed "buy vip tips"): the first for a guest, the second for a signed-in user.
    route("POST", "film-passport/v1.7.0/user/buyVipTipContent") { call ->
        seed.getAsJsonArray("buy vip tips").get(if (users.containsKey(call.token)) 1 else 0)
    }
    // The invite entry of the user centre (seed "invite user centre"): a guest's for a channel, or the signed-in user's.
    route("GET", "film-passport/v2.0.8/invite/userCenterEntryGuest") { call ->
        if (call.query["channelName"].isNullOrEmpty()) throw BackendStandIn.Refusal(400, "No channel")
        seed.getAsJsonArray("invite user centre").get(0)
    }
    route("POST", "film-passport/v2.0.8/invite/userCenterEntry") { call -> signedIn(call); seed.getAsJsonArray("invite user centre").get(1) }
}
