/*
 * Converts messenger models from the SDK, and the Coach entity, into the app's local storage
 * models through extension functions. The conversions nest: a message page maps each message, and
 * a message maps its author, attachments and extra data. A conversation maps its owner,
 * participants and last message through the same user and message functions. Several nullable text
 * fields become empty strings, and map values are stored as strings in LocalMetadataEntry pairs.
 */
package app.messenger

import com.solnotor.mywellness.sdk.android.apis.model.messenger.Attachment
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Message
import com.solnotor.mywellness.sdk.android.apis.model.messenger.User
import messenger.LocalAttachment
import messenger.Conversation2 as LocalConversation
import messenger.LocalMessagePage
import messenger.LocalMetadataEntry
import messenger.LocalUser
import entities.Coach
import java.util.Calendar

/**
 * The caller supplies the conversation id because the local message stores it alongside the SDK
 * fields.
 */
fun Message.toLocalMessage(conversationId: String): com.solnotor.mywellness.v2.data.messenger.local.model.Message {
    val _message = com.solnotor.mywellness.v2.data.messenger.local.model.Message()
    _message.id = id
    _message.conversationId = conversationId
    _message.text = text
    _message.type = type
    // A null sentOn or author leaves the local model's own default in place.
    sentOn?.let { _message.sentOn = it }
    author?.let { _message.author = it.toLocalUser() }
    attachments.forEach { attachment -> _message.attachments.add(attachment.toLocalAttachment()) }
    extData?.let { data ->
        data.forEach { (key, _value) ->
            val value : String = _value?.toString() ?: ""
            _message.extData.add(LocalMetadataEntry(key, value))
        }
    }
    // Copying of read receipts is left to addReadBy on the local model.
    _message.addReadBy(readBy)

    return _message
}

fun Attachment.toLocalAttachment(): LocalAttachment {
    val _attachment = LocalAttachment()
    _attachment.id = id
    _attachment.name = name
    _attachment.mimeType = mimeType
    _attachment.url = url
    _attachment.size = size
    _attachment.thumbnail = thumbnail
    _attachment.extension = extension

    return _attachment
}

fun User.toLocalUser(): LocalUser {
    val _user = LocalUser()
    _user.id = id
    _user.name = name
    _user.email = email
    _user.avatar = avatar
    _user.phone = phone
    _user.role = role ?: ""

    return _user
}

fun GetMessages.toLocalMessagePage(conversationId: String): LocalMessagePage {
    val _messagePage = LocalMessagePage()
    _messagePage.total = total
    _messagePage.nextPage = nextPage
    _messagePage.previousPage = previousPage
    // Every message on the page is tagged with the same conversation id.
    _messagePage.messages = messages.map { message -> message.toLocalMessage(conversationId = conversationId) }.toList()
    return _messagePage
}

fun Conversation.toLocalConversation(channel : String): LocalConversation {
    val _conversation = LocalConversation()

    _conversation.id = id
    _conversation.title = title ?: ""
    _conversation.description = description ?: ""
    _conversation.subtitle = subtitle ?: ""
    owner?.let { user -> _conversation.owner = user.toLocalUser() }
    participants.forEach { user -> _conversation.participants.add(user.toLocalUser()) }
    // The last message is tagged with the id just copied onto the conversation.
    lastMessage?.let { message -> _conversation.lastMessage = message.toLocalMessage(conversationId = _conversation.id) }
    _conversation.type = type ?: ""
    // Unlike extData in toLocalMessage, values here are converted with toString() and have no
    // null-to-empty step.
    metadata?.let { data -> data.forEach { (key, value) ->
        _conversation.metadata.add(LocalMetadataEntry(key, value.toString() ))
    } }
    _conversation.state = state
    _conversation.unreadCount = unreadCount
    _conversation.channel = channel
    // The time of mapping is recorded, not a time taken from the server model.
    _conversation.updatedOn = Calendar.getInstance().time

    return _conversation
}

fun Coach.toLocalParticipant(): LocalUser {
    val _user = LocalUser()
    _user.id = userId
    // First and last name are joined with one space, so "Ann" and "Lee" give "Ann Lee".
    _user.name = "$firstName $lastName"
    _user.email = email
    _user.avatar = photoUrl
    _user.phone = phone
    _user.role = role

    return _user
}
