// Stand-in back end: the endpoints of the startup jobs (see BackendStandIn).
package server

import com.google.gson.JsonObject
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.util.concurrent.ConcurrentHashMap
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal fun BackendStandIn.startupRoutes() {
    // Region and safe-mode init: the seed answer, with areaBlock / contentSafeMode decided from the
    // region the app's device data names, against the settings standin.blockedRegions and
    // standin.safeModeRegions (comma-separated country codes, ISO 2 or 3 letters; none by default).
    for (path in listOf("share-init/v1.8.7/init/ainit", "share-init/v1.9.6/init/einit", "share-init/v1.9.1/init/cinit")) {
        route("POST", path) { call ->
            val regions = deviceRegions(phoneData(call))
            seed.getAsJsonObject("POST $path").deepCopy().apply {
                addProperty("areaBlock", regions.any { it in setting("standin.blockedRegions") })
                addProperty("contentSafeMode", regions.any { it in setting("standin.safeModeRegions") })
            }
        }
    }
    // The first-open link of the campaign whose code the install's clipboard text holds (seed "firstOpenLinks").
    val firstOpenLinks = seed.getAsJsonArray("firstOpenLinks").map { it.asJsonObject }
    route("POST", "share-init/v1.9.7/init/finit") { call ->
        val clip = phoneData(call).get("clipString")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val link = firstOpenLinks.firstOrNull { clip.isNotEmpty() && clip.contains(it.get("code").asString) }
        JsonObject().apply {
            addProperty("guid", seed.getAsJsonObject("POST share-init/v1.9.7/init/finit")?.get("guid")?.asString)
            add("linkType", link?.get("linkType")); add("linkTarget", link?.get("linkTarget")?.takeIf { it.isJsonPrimitive }?.asString?.replace("\${host}", call.host)?.let { JsonPrimitive(it) })
        }
    }
    // The renewal offer (seed "renewReminders", by the signed-in user's e-mail); others are not reminded.
    route("POST", "film-passport/v1.9.7/order/renewRemind") { call ->
        val user = users[call.token] ?: throw BackendStandIn.Refusal(401, "Not signed in")
        seed.getAsJsonArray("renewReminders").map { it.asJsonObject }.firstOrNull { it.get("email").asString == user.get("email")?.takeIf { e -> e.isJsonPrimitive }?.asString }
            ?.deepCopy()?.apply { remove("email"); addProperty("remind", true) } ?: JsonObject().apply { addProperty("remind", false) }
    }
    // Whether the signed-in user is silenced (seed "silencedUsers", by e-mail).
    route("POST", "film-passport/v1.4.1/user/isForbidden") { call ->
        val user = users[call.token] ?: throw BackendStandIn.Refusal(401, "Not signed in")
        JsonPrimitive(seed.getAsJsonArray("silencedUsers").any { it.asString == user.get("email")?.takeIf { e -> e.isJsonPrimitive }?.asString })
    }
    // The build for the device the app runs on when it is not a phone (seed "tvBuilds", by the channel the app sends); its APK is served.
    val tvBuilds = seed.getAsJsonArray("tvBuilds").map { it.asJsonObject }
    for (build in tvBuilds) files[build.get("apkPath").asString] = apk(build).let { bytes -> { bytes } }
    route("GET", "film-api/v1.9.1/appVersion/getMismatchDeviceDownloadUrl") { call ->
        val build = tvBuilds.firstOrNull { it.get("channel").asString == call.query["channel"] && it.get("clientType").asString == call.query["clientType"] }
            ?: throw BackendStandIn.Refusal(404, "No build for channel ${call.query["channel"]}")
        JsonObject().apply { addProperty("downloadUrl", "http://${call.host}/${build.get("apkPath").asString}") }
    }
    // The server list is for an app package: a query without one is refused.
    route("GET", "film-api/v1.2.0/system/server/list") { call ->
        if (call.query["packageName"].isNullOrEmpty()) throw BackendStandIn.Refusal(400, "No package name")
        JsonParser.parseString(seed.get("GET film-api/v1.2.0/system/server/list").toString().replace("\${host}", call.host))
    }
    // Reports the app makes at start-up, kept in arrival order.
    val reports = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    route("POST", "data-platform-api/v1.7.2/userActivity/userActivityReport") { call ->
        if (field(call, "deviceId").isNullOrEmpty() || field(call, "activity") == null) throw BackendStandIn.Refusal(400, "No device or activity")
        reports.add((call.body as JsonObject).deepCopy()); JsonPrimitive("")
    }
    // Push tokens bound to the signed-in user (by the user's token when one is sent).
    val pushTokens = ConcurrentHashMap<String, String>()
    route("POST", "film-passport/v1.1.0/systemMessage/bindUserToken") { call ->
        val push = field(call, "token")?.takeIf { it.isNotEmpty() } ?: throw BackendStandIn.Refusal(400, "No push token")
        pushTokens[owner(call)] = push; JsonPrimitive("")
    }
    route("POST", "film-passport/v1.8.6/user/haveBuyVipHistory") { call -> JsonPrimitive(users[call.token]?.get("hasOpenedVip")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false) }
    route("POST", "film-passport/v1.1.0/user/updateLanguage") { call ->
        val language = field(call, "language") ?: throw BackendStandIn.Refusal(400, "No language")
        users[call.token]?.addProperty("language", language); JsonPrimitive("")
    }
    // Log uploads (multipart: kept as a count per user).
    val uploads = ConcurrentHashMap<String, Int>()
    route("POST", "film-api/v0.4/userfeedback/createFeedback") { call -> uploads.merge(owner(call), 1) { a, b -> a + b }; JsonPrimitive("") }
    // The privacy (parental-controls) password and rating, per user: status 1 sets them, 0 clears them with the right password.
    val privacy = ConcurrentHashMap<String, JsonObject>()
    route("POST", "film-passport/v1.8.2/user/getUserPrivacyPassword") { call -> privacy[owner(call)] ?: JsonNull.INSTANCE }
    route("POST", "film-passport/v1.8.2/user/setUserPrivacyPassword") { call ->
        val password = field(call, "password")?.takeIf { it.matches(Regex("\\d{4}")) } ?: throw BackendStandIn.Refusal(400, "The password is 4 digits")
        val key = owner(call)
        when (field(call, "status")) {
            "1" -> privacy[key] = JsonObject().apply { addProperty("password", password); add("rating", (call.body as JsonObject).get("rating")) }
            "0" -> {
                if (privacy[key]?.get("password")?.asString.let { it != null && it != password }) throw BackendStandIn.Refusal(403, "Wrong password")
                privacy.remove(key)
            }
            else -> throw BackendStandIn.Refusal(400, "No status")
        }
        JsonPrimitive("")
    }
    // The releases of seed.json's "appReleases"; each one's APK (a small zip) is served at its apkPath.
    val releases = seed.getAsJsonArray("appReleases").map { it.asJsonObject }
    for (release in releases) files[release.get("apkPath").asString] = apk(release).let { bytes -> { bytes } }
    route("POST", "film-api/v1.8.7/appversion/getNew") { call ->
        val code = field(call, "versionCode")?.toIntOrNull() ?: throw BackendStandIn.Refusal(400, "No version code")
        val newest = releases.filter { it.get("versionCode").asInt > code }.maxByOrNull { it.get("versionCode").asInt }
        JsonObject().apply {
            if (newest == null) {
                addProperty("versionCode", code); addProperty("version", field(call, "version"))
                addProperty("isUpdate", 0); addProperty("updateType", 0)
            } else {
                for (key in listOf("version", "versionCode", "updateType", "updateContent")) add(key, newest.get(key))
                addProperty("downloadUrl", "http://${call.host}/${newest.get("apkPath").asString}")
                addProperty("isUpdate", 1)
            }
        }
    }
}

/** Whose data a call touches: the signed-in user's uid, else the token sent (none: the device's). */
private fun BackendStandIn.owner(call: BackendStandIn.Call): String = users[call.token]?.get("uid")?.asString ?: call.token

/** The device data the app sends encrypted in "val" (AES/ECB under the signing key, dq.sign.key). */
internal fun BackendStandIn.phoneData(call: BackendStandIn.Call): JsonObject {
    val text = field(call, "val") ?: throw BackendStandIn.Refusal(400, "No device data")
    val key = SecretKeySpec(System.getProperty("dq.sign.key", "").toByteArray(Charsets.UTF_8).copyOf(16), "AES")
    val plain = runCatching {
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, key) }.doFinal(Base64.getMimeDecoder().decode(text))
    }.getOrElse { throw BackendStandIn.Refusal(400, "Unreadable device data") }
    return JsonParser.parseString(plain.toString(Charsets.UTF_8)).asJsonObject
}

private fun deviceRegions(data: JsonObject): List<String> =
    listOf("networkCountryIso", "simCountryIso", "localeIso3Country").mapNotNull { data.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asString?.uppercase() }.filter { it.isNotEmpty() }

private fun setting(name: String): Set<String> =
    System.getProperty(name, "").split(',').map { it.trim().uppercase() }.filter { it.isNotEmpty() }.toSet()

/** A small APK-shaped zip naming the release. */
private fun apk(release: JsonObject): ByteArray = ByteArrayOutputStream().also { out ->
    ZipOutputStream(out).use { zip ->
        zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
        zip.write("<manifest package=\"com.nornelix.daqiandy\" versionName=\"${release.get("version").asString}\"/>".toByteArray())
        zip.closeEntry()
    }
}.toByteArray()
