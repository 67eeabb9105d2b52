// Stand-in back end: the message centre (see BackendStandIn). The groups ("message categories") and
// their messages ("messages", by group id) come from seed.json; each signed-in user reads them on
// their own, and a group marked read stays read for that user.
package server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/** The messages of group [categoryId] (seed "messages"); an unknown group is refused. */
private fun BackendStandIn.messagesOf(categoryId: String?): List<JsonObject> =
    seed.getAsJsonObject("messages").getAsJsonArray(categoryId ?: "")?.map { it.asJsonObject.deepCopy() }
        ?: throw BackendStandIn.Refusal(404, "No such message group: $categoryId")

/** How many messages user [uid] has not read yet, over all groups. */
internal fun BackendStandIn.unreadMessages(uid: String): Int =
    seed.getAsJsonObject("messages").entrySet().filter { "$uid:${it.key}" !in readMessageGroups }.sumOf { it.value.asJsonArray.size() }

internal fun BackendStandIn.messageRoutes() {
    fun signedIn(call: BackendStandIn.Call): String = users[call.token]?.get("uid")?.asString ?: throw BackendStandIn.Refusal(401, "Not signed in")

    route("POST", "film-passport/v1.1.1/systemMessage/getSystemMessageCategory") { call ->
        val uid = signedIn(call)
        if (field(call, "packageName").isNullOrEmpty()) throw BackendStandIn.Refusal(400, "No package name")
        array(seed.getAsJsonArray("message categories").map { group ->
            val id = group.asJsonObject.get("id").asString
            val messages = messagesOf(id)
            group.asJsonObject.deepCopy().apply {
                addProperty("unreadCount", if ("$uid:$id" in readMessageGroups) 0 else messages.size)
                add("latestMessage", messages.first())
            }
        })
    }
    route("POST", "film-passport/v0.4/systemMessage/getSystemMessage") { call ->
        signedIn(call)
        page(messagesOf(field(call, "categoryId")), call)
    }
    route("POST", "film-api/v0.1/comment/replyList") { call -> signedIn(call); page(messagesOf("1"), call) }
    route("POST", "film-api/v0.1/commentThumbsUpLog/list") { call -> signedIn(call); page(messagesOf("2"), call) }
    route("POST", "film-passport/v0.4/systemMessage/setSystemMessageReadStatusByCategory") { call ->
        val uid = signedIn(call)
        val id = field(call, "categoryId")
        messagesOf(id)
        readMessageGroups.add("$uid:$id")
        JsonPrimitive("")
    }
}
