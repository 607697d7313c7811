// Stand-in for the app's REST backend, coach and messenger part: a member's coaches (the staff of
// the member's facilities), the coach's daily action plan with how often each action was done, the conversations between members and coaches with their messages
// (seeded from seed/coach-seed.json), unread counts, and the attachment upload addresses with the
// files put there. Messages sent through the real-time hub (MessengerHub) are kept here too; a
// test's own post() reaches the open chat live through the hub.
package backend

import com.squareup.moshi.Moshi
import java.time.Instant
import java.util.UUID
import java.util.WeakHashMap
import okhttp3.mockwebserver.MockResponse

class MessengerRoutes(private val state: () -> BackendState) {

    class Message(
        val id: String, val conversationId: String, val authorId: String, val text: String, val sentOn: Instant,
        /** each with type, url, length (and width, height) as the hub sends it */
        val attachments: List<Map<String, Any?>> = emptyList(),
        val readBy: MutableSet<String> = mutableSetOf()
    )

    class Conversation(val id: String, val channel: String, val facilityId: String?, val participants: List<String>) {
        val messages: MutableList<Message> = mutableListOf()
    }

    /** The conversations of one stand-in state (a reset starts over from the seed). */
    class Messenger(private val state: BackendState) {
        val conversations: MutableList<Conversation> = mutableListOf()

        /** user id to the coach's actions planned for the user every day (seed "actionPlans") */
        val actionPlans: MutableMap<String, List<Map<String, Any?>>> = mutableMapOf()

        /** "userId|actionId|yyyy-MM-dd" to how often the action was done that day */
        val actionsDone: MutableMap<String, Int> = mutableMapOf()

        /** upload address to the bytes put there */
        val uploads: MutableMap<String, ByteArray> = mutableMapOf()

        /** Keeps a message of [authorId] and pushes it to the conversation's other participants. */
        fun post(conversationId: String, authorId: String, text: String, attachments: List<Map<String, Any?>> = emptyList()): Message = synchronized(state) {
            val conversation = conversations.firstOrNull { it.id.equals(conversationId, true) }
                ?: throw BackendError(404, "conversationId", "Conversation not found")
            if (authorId !in conversation.participants) throw BackendError(403, "conversationId", "Not a participant")
            val message = Message(UUID.randomUUID().toString(), conversation.id, authorId, text, Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS), attachments, mutableSetOf(authorId))
            conversation.messages.add(message)
            MessengerHub.push(conversation.participants - authorId, "NewMessage", hubJson(message))
            message
        }

        /** Everything the other participants sent in the conversation counts as read by [userId]. */
        fun markRead(conversationId: String, userId: String) = synchronized(state) {
            conversations.firstOrNull { it.id.equals(conversationId, true) && userId in it.participants }
                ?.messages?.forEach { it.readBy.add(userId) }
        }

        fun unread(conversation: Conversation, userId: String) = conversation.messages.count { userId !in it.readBy }

        /** The participants' names and pictures: members and staff. */
        fun person(id: String): Map<String, Any?> {
            state.userById(id)?.let { return mapOf("id" to it.id, "name" to "${it.firstName} ${it.lastName}", "email" to it.email, "avatar" to it.pictureUrl, "role" to "Member") }
            val staff = state.facilities.flatMap { it.staff }.firstOrNull { it.id == id }
            return mapOf("id" to id, "name" to staff?.let { "${it.firstName} ${it.lastName}" }.orEmpty(), "role" to staff?.role)
        }

        /** A message as the hub's NewMessage carries it. */
        fun hubJson(m: Message) = mapOf(
            "id" to m.id, "conversationId" to m.conversationId, "authorId" to m.authorId, "text" to m.text,
            "sentOn" to m.sentOn.toString(), "attachments" to m.attachments
        )
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    val routes: Map<String, (BackendDispatcher.Call) -> MockResponse> = mapOf(
        "GET /v2/enduser/user/Coaches" to ::coaches,
        "GET /v2/enduser/user/Coach" to ::coach,
        "POST /Core/Staff/{}/Details" to ::staffDetails,
        "GET /v2/conversations/GetByUserId" to ::conversationsOfUser,
        "POST /v2/conversations/CreateGroupConversation" to ::createConversation,
        "GET /v2/conversations/GetById" to ::conversationById,
        "GET /v2/messages/GetMessages" to ::messages,
        "GET /v2/messages/GetUnreadMessageCount" to ::unreadCounts,
        "GET /v2/messages/GetUploadResourcesUrl" to ::uploadAddresses,
        "PUT /v2/uploads/{}/{}" to ::upload,
        "GET /v2/enduser/user/ActionPlan" to ::actionPlan,
        "POST /v2/enduser/user/ActionPlanDone" to ::actionDone
    )

    private fun messenger() = of(state())

    private fun coachJson(staff: StaffMember, facility: Facility) = mapOf(
        "userId" to staff.id, "firstName" to staff.firstName, "lastName" to staff.lastName, "role" to staff.role,
        "email" to "${staff.firstName}.${staff.lastName}@${facility.url}.example".lowercase(),
        "facility" to mapOf("id" to facility.id, "name" to facility.name)
    )

    /** The staff of the facility asked (the caller must be a member), else of all the caller's facilities. */
    private fun coaches(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val facilities = call.query("facilityId")?.takeIf { it.isNotEmpty() }
            ?.let { id -> listOf(state().facility(id)?.also { state().requireMember(user, it) } ?: throw BackendError(404, "facilityId", "Facility not found")) }
            ?: user.facilityIds.mapNotNull { state().facility(it) }
        return ok(facilities.flatMap { f -> f.staff.map { coachJson(it, f) } })
    }

    private fun coach(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val id = call.query("userId")
        val facility = user.facilityIds.mapNotNull { state().facility(it) }.firstOrNull { f -> f.staff.any { it.id == id } }
            ?: throw BackendError(404, "userId", "Coach not found")
        return ok(coachJson(facility.staff.first { it.id == id }, facility))
    }

    private fun staffDetails(call: BackendDispatcher.Call): MockResponse {
        state().userByToken(call.body["token"] as? String) ?: throw BackendError(403, "token", "Missing or unknown token")
        val staff = state().facilities.flatMap { it.staff }.firstOrNull { it.id == call.pathParams[0] }
            ?: throw BackendError(404, "staffId", "Staff member not found")
        val facilityId = state().facilities.first { staff in it.staff }.id
        return ok(mapOf("data" to mapOf("id" to staff.id, "name" to "${staff.firstName} ${staff.lastName}", "facilityId" to facilityId,
            "profile" to mapOf("firstName" to staff.firstName, "lastName" to staff.lastName, "role" to staff.role)), "token" to null, "errors" to null))
    }

    private fun conversationJson(c: Conversation, userId: String) = mapOf(
        "id" to c.id, "title" to "", "type" to "Group", "state" to "Active",
        "owner" to messenger().person(c.participants.first()),
        "participants" to c.participants.map { messenger().person(it) },
        "lastMessage" to c.messages.lastOrNull()?.let { messageJson(it) },
        "metadata" to mapOf("facilityId" to c.facilityId),
        "unreadCount" to messenger().unread(c, userId)
    )

    private fun messageJson(m: Message) = mapOf(
        "id" to m.id, "text" to m.text, "type" to "Default", "sentOn" to m.sentOn.toString(),
        "author" to messenger().person(m.authorId), "readBy" to m.readBy.toList(),
        "attachments" to m.attachments.map { mapOf("id" to it["url"], "name" to "${it["url"]}".substringAfterLast('/'), "mimeType" to "image/jpeg", "url" to it["url"], "size" to it["length"]) }
    )

    private fun conversationsOfUser(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val facilityId = call.query("FacilityId")?.takeIf { it.isNotEmpty() }
        val chainId = call.query("chainId")?.takeIf { it.isNotEmpty() }
        return ok(messenger().conversations
            .filter { user.id in it.participants && it.channel.equals(call.query("Channel"), true) }
            .filter { facilityId == null || it.facilityId.equals(facilityId, true) }
            .filter { chainId == null || state().facility(it.facilityId)?.chainId.equals(chainId, true) }
            .map { conversationJson(it, user.id) })
    }

    /** The caller's conversation with the receivers on the channel, opened when there is none yet. */
    @Suppress("UNCHECKED_CAST")
    private fun createConversation(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val channel = call.body["channel"] as? String ?: throw BackendError(400, "channel", "A channel is required")
        val receivers = (call.body["receiverIds"] as? List<String>).orEmpty()
        if (receivers.isEmpty()) throw BackendError(400, "receiverIds", "A receiver is required")
        val participants = (listOf(user.id) + receivers).distinct()
        val conversation = messenger().conversations.firstOrNull { it.channel == channel && it.participants.toSet() == participants.toSet() }
            ?: Conversation(UUID.randomUUID().toString(), channel, call.body["facilityId"] as? String, participants)
                .also { messenger().conversations.add(it) }
        return ok(listOf(conversationJson(conversation, user.id)))
    }

    private fun conversation(call: BackendDispatcher.Call, user: User, id: String?): Conversation =
        messenger().conversations.firstOrNull { it.id.equals(id, true) && user.id in it.participants }
            ?: throw BackendError(404, "id", "Conversation not found")

    private fun conversationById(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        return ok(conversationJson(conversation(call, user, call.query("id")), user.id))
    }

    /**
     * Messages newest first, of those sent after afterOn and before beforeOn when given; "from" and
     * "to" are 1-based positions, both included.
     */
    private fun messages(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val after = call.query("afterOn")?.takeIf { it.isNotEmpty() }?.let { Instant.parse(it) }
        val before = call.query("beforeOn")?.takeIf { it.isNotEmpty() }?.let { Instant.parse(it) }
        val all = conversation(call, user, call.query("conversationId")).messages
            .filter { (after == null || it.sentOn.isAfter(after)) && (before == null || it.sentOn.isBefore(before)) }
            .reversed()
        val from = (call.query("from")?.toInt() ?: 1).coerceAtLeast(1)
        val to = call.query("to")?.toInt() ?: (from + 49)
        return ok(mapOf("total" to all.size, "messages" to all.drop(from - 1).take((to - from + 1).coerceAtLeast(0)).map { messageJson(it) }))
    }

    private fun unreadCounts(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val facilityId = call.query("facilityId")?.takeIf { it.isNotEmpty() }
        return ok(messenger().conversations
            .filter { user.id in it.participants && it.channel.equals(call.query("channel"), true) }
            .filter { facilityId == null || it.facilityId.equals(facilityId, true) }
            .map { mapOf("conversationId" to it.id, "unreadCount" to messenger().unread(it, user.id)) })
    }

    /** One address a resource, where the caller may put the file. */
    private fun uploadAddresses(call: BackendDispatcher.Call): MockResponse {
        val conversation = conversation(call, call.user(), call.query("conversationId"))
        return ok(call.url.queryParameterValues("resources").map {
            "http://${BackendStub.HOST}:${BackendStub.PORT}/social/v2/uploads/${conversation.id}/${UUID.randomUUID()}-$it"
        })
    }

    private fun upload(call: BackendDispatcher.Call): MockResponse {
        val address = "http://${BackendStub.HOST}:${BackendStub.PORT}${call.url.encodedPath}"
        messenger().uploads[address] = call.request.body.readByteArray()
        return MockResponse().setResponseCode(200)
    }

    private fun actionJson(user: User, action: Map<String, Any?>, day: String) = action + ("days" to listOf(mapOf(
        "date" to "${day}T00:00:00Z", "userHasToDoActions" to true, "timesDone" to (messenger().actionsDone["${user.id}|${action["id"]}|$day"] ?: 0)
    )))

    /** The coach's actions for the caller on the day asked, with how often each was done that day. */
    private fun actionPlan(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val day = call.query("date") ?: throw BackendError(400, "date", "A day is required")
        return ok(messenger().actionPlans[user.id].orEmpty().map { actionJson(user, it, day) })
    }

    /** Counts one of the caller's actions done once more (value 1) or once less (-1) on a day, never below none. */
    private fun actionDone(call: BackendDispatcher.Call): MockResponse {
        val user = call.user()
        val action = messenger().actionPlans[user.id].orEmpty().firstOrNull { it["id"] == call.body["actionId"] }
            ?: throw BackendError(404, "actionId", "No such action in the plan")
        val day = call.body["date"] as? String ?: throw BackendError(400, "date", "A day is required")
        val key = "${user.id}|${action["id"]}|$day"
        messenger().actionsDone[key] = ((messenger().actionsDone[key] ?: 0) + ((call.body["value"] as? Number)?.toInt() ?: 1)).coerceAtLeast(0)
        return ok(actionJson(user, action, day))
    }

    private fun ok(body: Any?) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(json.toJson(body))

    companion object {
        private val messengers = WeakHashMap<BackendState, Messenger>()

        /** The messenger data of [state], read from seed/coach-seed.json the first time it is asked for. */
        @Synchronized
        @Suppress("UNCHECKED_CAST")
        fun of(state: BackendState): Messenger = messengers.getOrPut(state) {
            val text = BackendState::class.java.getResource("/coach-seed.json")!!.readText()
            val root = Moshi.Builder().build().adapter(Any::class.java).fromJson(text) as Map<String, Any?>
            Messenger(state).apply {
                (root["conversations"] as List<Map<String, Any?>>).forEach { c ->
                    val conversation = Conversation(c["id"] as String, c["channel"] as String, c["facilityId"] as String?, c["participants"] as List<String>)
                    (c["messages"] as List<Map<String, Any?>>).forEach { m ->
                        conversation.messages.add(Message(UUID.randomUUID().toString(), conversation.id, m["authorId"] as String, m["text"] as String,
                            Instant.parse(m["sentOn"] as String), readBy = (m["readBy"] as List<String>).toMutableSet()))
                    }
                    conversations.add(conversation)
                }
                (root["actionPlans"] as Map<String, List<Map<String, Any?>>>).forEach { (userId, actions) -> actionPlans[userId] = actions }
            }
        }
    }
}
