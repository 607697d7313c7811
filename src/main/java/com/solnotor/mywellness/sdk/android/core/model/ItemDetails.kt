package com.solnotor.mywellness.sdk.android.core.model

import com.squareup.moshi.Json
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem.BookingInfo

/**
 * A class (or service) of a facility's calendar on one day, as the calendar services describe it:
 * what it is, when and where, its places, and the user's place in it. Dates are the services'
 * ISO-8601 texts.
 */
open class ItemDetails {
    @Json(name = "id") var id: String? = null
    @Json(name = "name") var name: String? = null
    @Json(name = "description") var description: String? = null
    @Json(name = "instructions") var instructions: String? = null
    /** The kind of class it is (its class type's category). */
    @Json(name = "category") var category: String? = null
    @Json(name = "facilityId") var facilityId: String? = null
    @Json(name = "eventTypeId") var eventTypeId: String? = null
    @Json(name = "calendarEventType") var calendarEventType: String? = null
    @Json(name = "staffId") var staffId: String? = null
    @Json(name = "staffName") var staffName: String? = null
    @Json(name = "room") var room: String? = null
    @Json(name = "pictureUrl") var pictureUrl: String? = null
    @Json(name = "startDate") var startDate: String? = null
    @Json(name = "endDate") var endDate: String? = null
    @Json(name = "partitionDate") var partitionDate: Int? = null
    @Json(name = "maxParticipants") var maxParticipants: Int? = null
    @Json(name = "availablePlaces") var availablePlaces: Int? = null
    @Json(name = "numberOfParticipants") var numberOfParticipants: Int? = null
    @Json(name = "isParticipant") var isParticipant: Boolean? = null
    @Json(name = "isInWaitingList") var isInWaitingList: Boolean? = null
    @Json(name = "waitingListPosition") var waitingListPosition: Int? = null
    @Json(name = "waitingListCounter") var waitingListCounter: Int? = null
    @Json(name = "bookingAvailable") var bookingAvailable: Boolean? = null
    @Json(name = "bookingHasWaitingList") var bookingHasWaitingList: Boolean? = null
    @Json(name = "hasBeenDone") var hasBeenDone: Boolean? = null
    @Json(name = "performedActivityId") var performedActivityId: String? = null
    /** The class can't be marked as done. */
    @Json(name = "cannotTrack") var cannotTrack: Boolean? = null
    /** When booking, unbooking and check-in open and close, and what the facility lets the user do. */
    @Json(name = "bookingInfo") var bookingInfo: BookingInfo? = null
    /** When the user checked in to it; none until then. */
    @Json(name = "checkInDate") var checkInDate: String? = null
    @Json(name = "liveEvent") var liveEvent: Boolean? = null
    /** The online meeting of a class held live on video, and how the class is held (InFacility, Live, Vod). */
    @Json(name = "meetingId") var meetingId: String? = null
    @Json(name = "executionMode") var executionMode: String? = null
}
