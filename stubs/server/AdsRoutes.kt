// Stand-in back end: the endpoints of the ads jobs (see BackendStandIn).
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun BackendStandIn.adsRoutes() {
    // Ad location configs (seed list) by the ids asked for; an id with no config is left out.
    route("GET", "film-api/v1.8.6/bannerlocation/getByIds") { call ->
        val asked = call.query["ids"]?.split(',')?.map { it.trim() }?.toSet() ?: throw BackendStandIn.Refusal(400, "No ids")
        array(seed.getAsJsonArray("GET film-api/v1.8.6/bannerlocation/getByIds").filter { it.asJsonObject.get("id").asString in asked })
    }
    // The self-operated ads (seed list) of one location.
    route("GET", "film-api/v0.1/banner/getMultipleBannerByClientAndLocation") { call ->
        val location = call.query["locationId"] ?: throw BackendStandIn.Refusal(400, "No locationId")
        array(seed.getAsJsonArray("GET film-api/v0.1/banner/getMultipleBannerByClientAndLocation").filter { it.asJsonObject.get("locationId").asString == location })
    }
    // Reports: each is kept (BackendStandIn.writes) once it names what it reports.
    fun report(path: String, list: String?, vararg fields: String) = route("POST", path) { call ->
        val body = call.body as? JsonObject ?: throw BackendStandIn.Refusal(400, "No body")
        if (list != null && (body.get(list)?.takeIf { it.isJsonArray }?.asJsonArray?.size() ?: 0) == 0) throw BackendStandIn.Refusal(400, "No $list")
        fields.firstOrNull { field(call, it).isNullOrEmpty() }?.let { throw BackendStandIn.Refusal(400, "No $it") }
        JsonPrimitive("")
    }
    report("film-api/v1.8.6/yowin/batchReport", "items", "packageName")
    report("film-api/v1.8.6/banner/batchClick", "items")
    report("data-platform-api/v1.8.2/deviceImage/LanguageAndLocationReport", null, "deviceId")
    report("data-platform-api/v1.8.2/userPreference/actionsReport", "actions", "deviceId")
    report("user-layer/v1.8.9/data/watch", "logs", "deviceId")
}
