/*
 * Holds one chat message as a mutable object whose fields all count toward its identity: equals
 * compares every field, including the private read-by list and state, and hashCode mixes the same
 * fields in the same order so that equal messages hash alike. The state is stored as an enum
 * ordinal and can be changed only through setState, and read-by ids can only be appended through
 * addReadBy.
 */
package com.solnotor.mywellness.v2.data.messenger.local.model

import messenger.LocalAttachment
import messenger.LocalMetadataEntry
import messenger.LocalUser
import java.util.Date

open class Message {
    var id: String = ""
    var text: String = ""
    var sentOn: Date? = null
    var author: LocalUser? = null
    val extData: MutableList<LocalMetadataEntry> = mutableListOf()
    private val readBy: MutableList<String> = mutableListOf()
    var conversationId: String = ""
    val attachments: MutableList<LocalAttachment> = mutableListOf()

    // State is kept as its ordinal
    private var state: Int = Message.State.Unknown.ordinal
    var type: String = "Default"
    var localId: String = ""

    /**
     * The stored state is the ordinal, so reordering or inserting constants changes what the
     * stored numbers mean; for example, Failed is kept as 3 and Unknown, the default, as 4.
     */
    enum class State {
        Received,
        Sent,
        Sending,
        Failed,
        Unknown
    }

    /**
     * Appends without removing duplicates, so adding the same id twice stores it twice and makes
     * the message unequal to one that holds it once.
     */
    fun addReadBy(values: List<String>) {
        readBy.addAll(values)
    }

    fun setState(newState: Message.State) {
        this.state = newState.ordinal
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Message) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (sentOn != other.sentOn) return false
        if (author != other.author) return false
        if (extData != other.extData) return false
        if (readBy != other.readBy) return false
        if (conversationId != other.conversationId) return false
        if (attachments != other.attachments) return false
        // Comparing ordinals gives the same result as comparing the enum values, because each
        // constant has a distinct ordinal.
        if (state != other.state) return false
        if (type != other.type) return false
        if (localId != other.localId) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 before adding the next field; a null date or
     * author adds 0, and the state adds its ordinal directly.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + (sentOn?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + extData.hashCode()
        result = 31 * result + readBy.hashCode()
        result = 31 * result + conversationId.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + state
        result = 31 * result + type.hashCode()
        result = 31 * result + localId.hashCode()
        return result
    }

    /**
     * The read-by list and the state print under the labels _readBy and _state, and the state
     * prints as its number rather than its name.
     */
    override fun toString(): String {
        return "Message(" +
                "id='$id', " +
                "text='$text', " +
                "sentOn=$sentOn, " +
                "author=$author, " +
                "extData=$extData, " +
                "_readBy=$readBy, " +
                "conversationId='$conversationId', " +
                "attachments=$attachments, " +
                "_state=$state, " +
                "type='$type', " +
                "localId='$localId')"
    }

    companion object
}
