/*
 * Keeps messenger data in memory: conversations in a map keyed by their id, and messages in a list
 * where each message is matched by its server id or its local id. Writes replace any earlier entry
 * with the same key. clear empties both collections, while deleteAllConversations leaves the
 * messages in place.
 */
package com.solnotor.mywellness.v2.data.messenger.local

import com.solnotor.mywellness.v2.data.messenger.local.model.Message
import messenger.Conversation2
import storage.ClearableStorage

class MessengerStorage : ClearableStorage {

    private val conversationsMap = mutableMapOf<String, Conversation2>()
    private val messageList = mutableListOf<Message>()

    fun addOrUpdateConversations(conversations: List<Conversation2>) {
        conversations.forEach { conv ->
            conversationsMap[conv.id] = conv
        }
    }

    fun addOrUpdateMessage(message: Message) {
        // A blank key is skipped so that messages still lacking it don't replace one another; a
        // stored message matching on either key is dropped before the new one is appended, so an
        // update moves it to the end of the list.
        if (message.localId.isNotBlank()) {
            messageList.removeAll { it.localId == message.localId }
        }
        if (message.id.isNotBlank()) {
            messageList.removeAll { it.id == message.id }
        }
        messageList.add(message)
    }

    override fun clear() {
        conversationsMap.clear()
        messageList.clear()
    }

    fun deleteAllConversations() {
        conversationsMap.clear()
    }

    fun getConversation(conversationId: String): Conversation2? {
        return conversationsMap[conversationId]
    }

    fun getConversations(channel: String, facilityId: String? = null): List<Conversation2> {
        val channelFiltered = conversationsMap.filter { it.value.channel == channel }
        // The channel must always match; a null or blank facilityId returns every conversation on
        // that channel.
        if (facilityId.isNullOrBlank()) {
            return channelFiltered.values.toList()
        }
        val facilityFiltered = channelFiltered.filter { it.value.facilityId == facilityId }
        return facilityFiltered.values.toList()
    }

    fun getMessage(id: String): Message? {
        return messageList.firstOrNull { it.id == id }
    }

    fun getMessageByLocalId(localId: String): Message? {
        return messageList.firstOrNull { it.localId == localId }
    }

    companion object
}
