// Stand-in back end: the endpoints of the vip jobs (see BackendStandIn). Plans, permissions,
// channels, pay page types, redeem codes and the coin balance come from seed.json; orders (with
// their user) and redeemed codes are kept in memory; nothing is paid, so no answer here grants VIP.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

internal fun BackendStandIn.vipRoutes() {
    val orders = java.util.concurrent.ConcurrentHashMap<Long, JsonObject>()
    fun list(key: String) = seed.getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
    fun plans() = list("vip sell plans")
    fun needPackage(call: BackendStandIn.Call) = call.query["packageName"] ?: field(call, "packageName") ?: throw BackendStandIn.Refusal(400, "No package name")

    fun pageInfo(call: BackendStandIn.Call) = JsonObject().apply {
        needPackage(call)
        add("vipSellInfos", array(plans()))
        val uid = users[call.token]?.get("uid")
        val last = orders.values.filter { uid != null && it.get("uid") == uid }.maxByOrNull { it.get("orderId").asLong }
        addProperty("lastOrderMonths", plans().firstOrNull { it.get("id").asLong == last?.get("productId")?.asLong }?.get("months")?.asInt)
        add("vipPermissions", array(list("vip permissions")))
    }
    route("GET", "film-passport/v1.3.0/vipSell/vipSellPageInfo") { call -> pageInfo(call) }
    route("POST", "film-passport/v1.7.0/vipSell/vipSellPageInfo") { call -> pageInfo(call) }
    route("GET", "film-passport/v1.3.0/vipSell/list") { call -> needPackage(call); array(plans()) }
    route("POST", "film-passport/v1.7.0/vipSell/list") { call -> needPackage(call); array(plans()) }
    route("GET", "film-passport/v1.3.0/vipPermissions/list") { call ->
        val type = call.query["vipType"]?.takeIf { it.isNotEmpty() }
        array(list("vip permissions").filter { type == null || it.get("vipType").asString == type })
    }
    route("POST", "film-pay/v1.8.0/paymentchannel/getByUser") { call -> needPackage(call); array(list("vip payment channels")) }
    route("POST", "film-pay/v1.8.6/redeemcodegroupconfiguration/getByUser") { call -> needPackage(call); array(list("vip redeem code sellers")) }

    // An order for a plan the seed sells, through a channel it offers: a pay URL on this server; unpaid (status 1).
    val order = { call: BackendStandIn.Call ->
        val productId = field(call, "productId") ?: throw BackendStandIn.Refusal(400, "No product")
        plans().firstOrNull { it.get("id").asString == productId } ?: throw BackendStandIn.Refusal(404, "No such plan: $productId")
        val channel = field(call, "paymentChannelId") ?: throw BackendStandIn.Refusal(400, "No channel")
        list("vip payment channels").firstOrNull { it.get("id").asString == channel } ?: throw BackendStandIn.Refusal(404, "No such channel: $channel")
        val id = ids.incrementAndGet()
        orders[id] = JsonObject().apply { addProperty("orderId", id); addProperty("productId", productId.toLong()); addProperty("status", 1); add("uid", users[call.token]?.get("uid")) }
        JsonObject().apply {
            addProperty("orderId", id); addProperty("payProviderType", channel.toInt())
            addProperty("payUrl", "http://${call.host}/pay/checkout?orderId=$id"); addProperty("showEntry", false)
        }
    }
    for (path in listOf("film-passport/v1.7.0/order/buyVipProduct", "film-passport/v1.7.0/order/renewVipProduct",
            "film-passport/v1.9.3/order/buyVipProduct", "film-passport/v1.9.3/order/renewVipProduct")) route("POST", path, order)
    route("POST", "film-pay/v1.6.2/pay/getStatus") { call ->
        val id = field(call, "orderId")?.toLongOrNull()
        val known = orders[id] ?: throw BackendStandIn.Refusal(404, "No such order: $id")
        JsonObject().apply { add("status", known.get("status")) }
    }
    // Nothing is ever paid here: the member info says no VIP.
    route("POST", "film-passport/v1.7.0/user/getUserVipInfoById") {
        JsonObject().apply { addProperty("vipType", 0); addProperty("status", 0) }
    }
    // The purchase page type of the asked app channel (seed "vip pay page types": 1 native, 0 or 2 H5), and
    // a plain page at the H5 purchase address (config "pay_page") naming the seed's plans.
    route("GET", "film-pay/v1.8.3/appchannelpaymentconfiguration/getPaymentType") { call ->
        val channel = call.query["channel"]
        list("vip pay page types").firstOrNull { it.get("channel").asString == channel } ?: throw BackendStandIn.Refusal(404, "No such channel: $channel")
    }
    files["vip/purchase"] = { ("<html><body><h1>Premium</h1>" + plans().joinToString("") { "<p>${it.get("months")} months: ${it.get("priceTag")}</p>" } + "</body></html>").toByteArray() }
    // Redeem codes (seed "vip redeem codes"): a seed code is taken once, kept with the signed-in user; any other is refused.
    val redeemed = java.util.concurrent.ConcurrentHashMap<String, com.google.gson.JsonElement>()
    route("POST", "film-passport/v1.7.4/redeemCode/redeem") { call ->
        needPackage(call)
        val uid = users[call.token]?.get("uid") ?: throw BackendStandIn.Refusal(401, "Not signed in")
        val code = field(call, "redeemCode")
        val known = list("vip redeem codes").firstOrNull { it.get("code").asString == code } ?: throw BackendStandIn.Refusal(404, "No such redeem code")
        if (redeemed.putIfAbsent(code!!, uid) != null) throw BackendStandIn.Refusal(409, "Redeem code already used")
        JsonObject().apply { add("days", known.get("days")); add("vipType", known.get("vipType")) }
    }
    route("POST", "film-passport/v1.8.6/user/haveBuyVipHistory") { JsonPrimitive(orders.values.any { it.get("status").asInt == 3 }) }

    // Coins: the seed's balance; the calculus tells it and the days the cheapest exchangeable plan gives for it.
    fun balance() = seed.getAsJsonObject("POST film-api/v1.7.1/yowin/coins/getBalance").get("amount").asInt
    fun coinPlan() = plans().filter { it.get("supportGoldCoinExchange")?.asInt == 1 }.minByOrNull { it.get("goldCoinExchangePrice").asInt }
        ?: throw BackendStandIn.Refusal(404, "No plan for coins")
    route("POST", "film-passport/v1.7.4/order/goldCoinExchangeVipCalculus") { call ->
        needPackage(call)
        val plan = coinPlan()
        JsonObject().apply {
            addProperty("amount", balance())
            addProperty("days", balance() / plan.get("goldCoinExchangePrice").asInt * plan.get("days").asInt)
            addProperty("vipType", plan.get("vipType").asInt)
        }
    }
    route("POST", "film-passport/v1.7.4/order/goldCoinExchangeVip") { call ->
        needPackage(call)
        if (balance() < coinPlan().get("goldCoinExchangePrice").asInt) throw BackendStandIn.Refusal(121001, "Not enough coins")
        throw BackendStandIn.Refusal(403, "Coin exchange is not served here")
    }

    // Reward centre tasks (seed "reward tasks"): completions, pushes asked for and rewarded videos watched are kept.
    val completed = java.util.Collections.synchronizedSet(LinkedHashSet<String>())
    route("POST", "film-task/v1.2.0/task/completed") { call ->
        needPackage(call)
        val id = field(call, "taskId")
        list("reward tasks").firstOrNull { it.get("taskId").asString == id } ?: throw BackendStandIn.Refusal(404, "No such task: $id")
        if (!completed.add(id!!)) throw BackendStandIn.Refusal(409, "Task already completed")
        JsonPrimitive("")
    }
    route("POST", "film-task/v1.2.0/task/sendPushMessage") { call -> needPackage(call); JsonPrimitive("") }
    route("POST", "film-task/v1.3.0/task/watchAdVideoComplete") { call -> needPackage(call); completed.add("reward_video_ads"); JsonPrimitive("") }
    route("POST", "film-task/v1.2.0/task/existUnreceivedAward") { JsonPrimitive(completed.isNotEmpty()) }

    // Invites: the seed's config; the invite notifications are handed out once (read ones are not sent again).
    route("GET", "film-passport/v1.8.7/invite/config") { call ->
        call.query["channelName"] ?: throw BackendStandIn.Refusal(400, "No channel")
        seed.get("invite config")
    }
    val notified = java.util.concurrent.atomic.AtomicBoolean(false)
    route("POST", "film-passport/v2.0.5/invite/notifications") { array(if (notified.getAndSet(true)) emptyList() else list("invite notifications")) }

    // Special-price offers (seed "vip activities") shown at the place the app asks for (pos).
    route("POST", "user-layer/v1.9.0/ac/activity") { call ->
        field(call, "deviceId") ?: throw BackendStandIn.Refusal(400, "No device")
        val pos = field(call, "pos")?.toIntOrNull()
        array(list("vip activities").filter { a -> pos == null || a.getAsJsonArray("triggerPos").any { it.asInt == pos } }
            .map { it.deepCopy().apply { addProperty("timestamp", System.currentTimeMillis()) } })
    }

    // Reports and feedback: categories per report type (seed "report categories"); a report is kept
    // (BackendStandIn.writes) when it names a category of its type, its target and, for a category that asks for it, the text.
    fun categories(type: String?) = seed.getAsJsonObject("report categories")?.getAsJsonArray(type ?: "")?.map { it.asJsonObject } ?: emptyList()
    route("GET", "film-api/v1.1.0/reportcategory/get") { call ->
        val type = call.query["type"]
        array(categories(type).ifEmpty { throw BackendStandIn.Refusal(400, "No report type: $type") })
    }
    fun report(path: String, type: String, vararg target: String) = route("POST", path) { call ->
        val category = field(call, "categoryId")?.toIntOrNull()
        val chosen = categories(type).firstOrNull { it.get("id").asInt == category } ?: throw BackendStandIn.Refusal(400, "No report category")
        if (target.none { (field(call, it)?.toLongOrNull() ?: 0L) > 0L }) throw BackendStandIn.Refusal(400, "No report target")
        if (chosen.get("needAddContent")?.asBoolean == true && field(call, "content").isNullOrBlank()) throw BackendStandIn.Refusal(400, "No report text")
        JsonPrimitive("")
    }
    report("film-api/v1.1.0/moviereport/create", "1", "movieId", "targetId")
    report("film-api/v1.1.0/moviecommentreport/create", "2", "targetId")
    report("film-sv-vod/v1.1.0/report/sv", "3", "targetId")
    report("film-sv-vod/v1.1.0/report/comment", "4", "targetId")
    // Feedback without an account (multipart): the text and a contact address are needed.
    route("POST", "film-api/v1.1.0/userfeedback/createFeedbackByNoLogin") { call ->
        if (field(call, "content").isNullOrBlank()) throw BackendStandIn.Refusal(400, "No feedback text")
        if (field(call, "contact").isNullOrBlank()) throw BackendStandIn.Refusal(400, "No contact address")
        JsonPrimitive("")
    }

    // Movie tickets (seed "movie tickets", by holder's e-mail): the signed-in user's tickets not yet
    // told are counted once.
    val toldTickets = java.util.Collections.synchronizedSet(HashSet<Int>())
    route("POST", "film-api/v1.9.3/usermovie/getTicketNotice") { call ->
        val user = users[call.token] ?: throw BackendStandIn.Refusal(401, "Not signed in")
        val email = user.get("email")?.takeIf { it.isJsonPrimitive }?.asString
        JsonPrimitive(list("movie tickets").count { it.get("email").asString == email && toldTickets.add(it.get("id").asInt) })
    }

    // Install attribution: each device's (guid's) first open, once; device data the server signs
    // (sign) and takes back only with that signature (signedReport); and the install's invite
    // attribution, once a device, whose inviter is the user whose invite code (seed "invite codes")
    // the install's clipboard text holds.
    val firstOpens = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    route("POST", "share-init/v1.9.4/init/tinit") { call ->
        val open = phoneData(call)
        if (open.get("bizCode")?.asString != "first_open") throw BackendStandIn.Refusal(400, "Not a first open")
        val guid = open.get("guid")?.asString?.takeIf { it.isNotEmpty() } ?: throw BackendStandIn.Refusal(400, "No device guid")
        if (firstOpens.putIfAbsent(guid, open) != null) throw BackendStandIn.Refusal(409, "First open already reported")
        JsonPrimitive("")
    }
    val signed = java.util.concurrent.ConcurrentHashMap<String, String>()
    val phoneReports = java.util.Collections.synchronizedList(mutableListOf<JsonObject>())
    route("POST", "share-init/v2.0.1/init/sign") { call ->
        phoneData(call)
        val data = field(call, "val")!!
        val sign = java.security.MessageDigest.getInstance("SHA-256").digest((data + securityKey()).toByteArray())
            .joinToString("") { "%02x".format(it) }
        signed[sign] = data
        JsonPrimitive(sign)
    }
    route("POST", "share-init/v2.0.1/init/signedReport") { call ->
        val data = phoneData(call)
        val sign = field(call, "sign") ?: throw BackendStandIn.Refusal(400, "No sign")
        if (signed.remove(sign) != field(call, "val")) throw BackendStandIn.Refusal(403, "Bad sign")
        phoneReports.add(data); JsonPrimitive("")
    }
    val attributions = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    route("POST", "film-passport/v1.8.7/invite/attribution") { call ->
        val body = (call.body as? JsonObject)?.deepCopy() ?: throw BackendStandIn.Refusal(400, "No attribution")
        val guid = field(call, "guid")?.takeIf { it.isNotEmpty() } ?: throw BackendStandIn.Refusal(400, "No device guid")
        if (body.get("keyParams")?.isJsonObject != true) throw BackendStandIn.Refusal(400, "No device data")
        val clip = field(call, "clipString").orEmpty()
        list("invite codes").firstOrNull { clip.contains(it.get("code").asString) }?.let { body.add("inviterUid", it.get("uid")) }
        if (attributions.putIfAbsent(guid, body) != null) throw BackendStandIn.Refusal(409, "Attribution already reported")
        JsonPrimitive(body.get("inviterUid")?.asString ?: "")
    }
}
