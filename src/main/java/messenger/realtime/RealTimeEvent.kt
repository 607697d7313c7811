/*
 * Models the events of the real-time messaging service as a sealed hierarchy whose fields map to
 * JSON keys through Gson's SerializedName: a chat message, typing start and stop notices, and a
 * connection flag. The typing events have no public constructor and are filled by deserialization.
 * Outgoing messages are built by the Factory companion, which wraps a new RealTimeMessage in a
 * Message event.
 */
package messenger.realtime

import com.google.gson.annotations.SerializedName
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.RealTimeMessage

/**
 * Events exchanged with the real-time messaging service.
 */
sealed class RealTimeEvent {

    data class Message(@SerializedName("message") val message: RealTimeMessage):
        RealTimeEvent()

    /**
     * The lateinit fields are set only by deserialization; reading them before that, including
     * through equals, hashCode or toString, throws UninitializedPropertyAccessException.
     */
    class UserStartTyping protected constructor(): RealTimeEvent() {
        @SerializedName("authorId")
        private lateinit var authorId: String
        @SerializedName("conversationId")
        private lateinit var conversationId: String

        fun getAuthorId():String{
            return authorId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A UserStopTyping with the same ids is not equal, because this type check comes
            // first.
            if (other !is UserStartTyping) return false
            if (authorId != other.authorId) return false
            if (conversationId != other.conversationId) return false
            return true
        }

        override fun hashCode(): Int {
            // Combines both ids, matching equals: for example, hashes 1 and 2 give 1 * 31 + 2 =
            // 33.
            return authorId.hashCode() * 31 + conversationId.hashCode()
        }

        override fun toString(): String {
            return "UserStartTyping(authorId=$authorId, conversationId=$conversationId)"
        }
    }

    /**
     * Mirrors UserStartTyping field for field; only the class differs.
     */
    class UserStopTyping protected constructor(): RealTimeEvent() {
        @SerializedName("authorId")
        private lateinit var authorId: String
        @SerializedName("conversationId")
        private lateinit var conversationId: String

        fun getAuthorId():String{
            return authorId
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserStopTyping) return false
            if (authorId != other.authorId) return false
            if (conversationId != other.conversationId) return false
            return true
        }

        override fun hashCode(): Int {
            return authorId.hashCode() * 31 + conversationId.hashCode()
        }

        override fun toString(): String {
            return "UserStopTyping(authorId=$authorId, conversationId=$conversationId)"
        }
    }

    /**
     * Read through isConnected; as a data class, it also compares and hashes by this flag.
     */
    data class ConnectionState(@SerializedName("connected") private var connected: Boolean): RealTimeEvent() {
        val isConnected get() = connected
    }

    companion object Factory {

        private fun buildMessage(
            conversationId: String,
            userId: String,
            text: String,
            vararg attachment: RealTimeMessage.Attachment
        ): RealTimeMessage {
            val message = RealTimeMessage()
            message.setText(text)
            message.setConversationId(conversationId)
            message.setUserId(userId)
            message.setProperties(RealTimeMessage.Properties())
            // Every new message starts in the Sending state with an empty Properties object.
            message.setState(RealTimeMessage.State.Sending)
            // With no attachment, setAttachments is never called, so the message keeps
            // RealTimeMessage's own default.
            if (attachment.isNotEmpty()){
                message.setAttachments(attachment.toList())
            }
            return message
        }

        fun createMessage(
            text: String,
            conversationId: String,
            userId: String
        ): Message{
            // The argument order differs from buildMessage, which takes the two ids first and the
            // text last.
            return Message(buildMessage(conversationId,userId,text))
        }

        fun createMessageWithAttachment(
            text: String,
            attachment: RealTimeMessage.Attachment,
            conversationId: String,
            userId: String
        ): Message{
            return Message(buildMessage(conversationId,userId,text,attachment))
        }
    }
}
