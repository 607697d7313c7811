// Stand-in for the messenger's real-time hub (a SignalR hub): an OkHttp MockWebServer on
// 127.0.0.1:18081 (the app's messenger_realtime_service_address) that answers the negotiate call
// and speaks SignalR's JSON hub protocol over a WebSocket: the handshake, pings, and the
// invocations the app sends (SendMessageWithAttachments, StartTyping, StopTyping, MarkAsRead),
// which act on MessengerRoutes' conversations and reach the other participants' open connections.
package backend

import com.squareup.moshi.Moshi
import java.net.BindException
import java.net.InetAddress
import java.util.UUID
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Serves a SignalR-style JSON hub on a MockWebServer. Negotiate and the WebSocket upgrade both
 * need a known access_token. Each open socket is kept under its user until it closes or fails.
 * Invocations act on MessengerRoutes' data and are pushed to the other participants' open sockets.
 */
object MessengerHub {
    const val PORT = 18081
    private const val SEPARATOR = '\u001e'

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: MockWebServer? = null

    /** user id to the user's open connections */
    private val sockets = mutableMapOf<String, MutableList<WebSocket>>()

    /** Starts the hub once per process (waiting, like BackendStub, while another run holds the port). */
    @Synchronized
    fun start() {
        if (server != null) return
        val deadline = System.currentTimeMillis() + 600_000
        while (true) {
            try {
                server = MockWebServer().also {
                    it.dispatcher = HubDispatcher()
                    it.start(InetAddress.getByName(BackendStub.HOST), PORT)
                }
                return
            } catch (busy: BindException) {
                if (System.currentTimeMillis() > deadline) throw busy
                Thread.sleep(1_000)
            }
        }
    }

    /** Whether [userId] has a connection open (a chat the user is in). */
    fun isConnected(userId: String): Boolean = synchronized(sockets) { !sockets[userId].isNullOrEmpty() }

    /** Invokes [target] with [argument] on every open connection of [userIds]. */
    fun push(userIds: Collection<String>, target: String, argument: Any?) {
        val frame = json.toJson(mapOf("type" to 1, "target" to target, "arguments" to listOf(argument))) + SEPARATOR
        synchronized(sockets) { userIds.flatMap { sockets[it].orEmpty() } }.forEach { it.send(frame) }
    }

    private class HubDispatcher : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
            val user = BackendStub.state.userByToken(url.queryParameter("access_token"))
                ?: return MockResponse().setResponseCode(401)
            if (url.encodedPath.endsWith("/negotiate")) {
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(mapOf(
                    "connectionId" to UUID.randomUUID().toString(),
                    "availableTransports" to listOf(mapOf("transport" to "WebSockets", "transferFormats" to listOf("Text")))
                )))
            }
            return MockResponse().withWebSocketUpgrade(Connection(user.id))
        }
    }

    /** One client's connection: the handshake first, then its invocations. */
    private class Connection(private val userId: String) : WebSocketListener() {
        private var handshaken = false

        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(sockets) { sockets.getOrPut(userId) { mutableListOf() }.add(webSocket) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun onMessage(webSocket: WebSocket, text: String) {
            text.split(SEPARATOR).filter { it.isNotBlank() }.forEach { frame ->
                val message = json.fromJson(frame) as Map<String, Any?>
                if (!handshaken) {
                    handshaken = message["protocol"] == "json"
                    webSocket.send((if (handshaken) "{}" else json.toJson(mapOf("error" to "Only the json protocol is served"))) + SEPARATOR)
                    return@forEach
                }
                when ((message["type"] as Number).toInt()) {
                    // Unlike a SignalR server, this hub never sends a completion message (type 3)
                    // back for an invocation, even one that carries an invocationId.
                    1 -> invoke(message["target"] as String, message["arguments"] as List<Any?>)
                    // A client's ping is echoed here, while a SignalR server does not answer pings
                    // and instead sends its own on a keep-alive timer.
                    6 -> webSocket.send(json.toJson(mapOf("type" to 6)) + SEPARATOR)
                    7 -> webSocket.close(1000, null)
                }
            }
        }

        private fun invoke(target: String, arguments: List<Any?>) {
            val messenger = MessengerRoutes.of(BackendStub.state)
            val conversationId = when (target) {
                "SendMessageWithAttachments" -> arguments[1] as String
                else -> arguments[0] as String
            }
            val others = messenger.conversations.firstOrNull { it.id.equals(conversationId, true) && userId in it.participants }
                ?.participants?.minus(userId) ?: return
            @Suppress("UNCHECKED_CAST")
            when (target) {
                "SendMessageWithAttachments" -> messenger.post(conversationId, userId, arguments[2] as String? ?: "",
                    (arguments.getOrNull(3) as List<Map<String, Any?>>?).orEmpty())
                "StartTyping", "StopTyping" -> push(others, target, mapOf("authorId" to userId, "conversationId" to conversationId))
                "MarkAsRead" -> {
                    messenger.markRead(conversationId, userId)
                    push(others, "MarkAsRead", mapOf("userId" to userId, "conversationId" to conversationId))
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = drop(webSocket)

        private fun drop(webSocket: WebSocket) {
            synchronized(sockets) { sockets[userId]?.remove(webSocket) }
        }
    }
}
