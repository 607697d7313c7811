package com.solnotor.mywellness.sdk.android.apis.client.core.model

/**
 * The filters of a class search. Dates are partition dates (yyyyMMdd).
 */
data class SearchEventInput(
    val type: String? = null,
    val facilityId: String? = null,
    val eventTypeId: String? = null,
    val fromPartitionDate: Int? = null,
    val toPartitionDate: Int? = null,
    val loadParticipants: Boolean? = null,
    val eventTypes: String? = null,
    val staffId: String? = null,
    val roleId: String? = null,
    val roomId: String? = null,
    val liveEvent: String? = null,
    val showParticipantDetails: Boolean? = null,
    val showAlsoEventsWithSyncErrors: Boolean? = null,
    val from: Int? = null,
    val to: Int? = null
) {
    /** The search reads the range under these names. */
    val fromDate: Int? get() = fromPartitionDate
    val toDate: Int? get() = toPartitionDate
}
