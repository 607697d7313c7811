/*
 * Holds one event occurrence in mutable properties that stay null when their key is missing, with
 * nested types for booking rules, participants, ratings and SKUs. The outer class has no
 * @JsonClass, so the Moshi instance reads it through whatever class adapter it gives. BookingInfo,
 * Participant, Rating and Sku get generated adapters. Every outer property is nullable, so a
 * reader must handle null for each one.
 */
package com.solnotor.mywellness.sdk.android.apis.client.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.Room

/**
 * A calendar event as the search and my-classes calls return it: the class on one day, its room,
 * places and booking info, and the user's place in it.
 */
class SearchEventResponseItem {
  /**
   * BookInput and UnbookInput need a non-null String calendarEventId and Int partitionDate, so
   * this id and partitionDate must both be checked for null before either body is built from this
   * item.
   */
  @Json(name = "id")
  var id: String? = null
  @Json(name = "name")
  var name: String? = null
  @Json(name = "description")
  var description: String? = null
  @Json(name = "instructions")
  var instructions: String? = null
  @Json(name = "category")
  var category: String? = null
  @Json(name = "cannotTrack")
  var cannotTrack: Boolean? = null
  @Json(name = "facilityId")
  var facilityId: String? = null
  @Json(name = "eventTypeId")
  var eventTypeId: String? = null
  @Json(name = "calendarEventType")
  var calendarEventType: String? = null
  @Json(name = "staffId")
  var staffId: String? = null
  @Json(name = "assignedTo")
  var assignedTo: String? = null
  @Json(name = "room")
  var room: Room? = null
  @Json(name = "pictureUrl")
  var pictureUrl: String? = null
  /**
   * Start and end are kept as raw strings; no date parsing happens in this type.
   */
  @Json(name = "startDate")
  var startDate: String? = null
  @Json(name = "endDate")
  var endDate: String? = null
  /**
   * An Int day key of the same form as SearchEventInput's range bounds, so it can be compared
   * against fromPartitionDate and toPartitionDate.
   */
  @Json(name = "partitionDate")
  var partitionDate: Int? = null
  /**
   * The capacity counts are taken as sent and none is derived from another here. Each may be null,
   * and a null availablePlaces is not the same as zero places.
   */
  @Json(name = "maxParticipants")
  var maxParticipants: Int? = null
  @Json(name = "availablePlaces")
  var availablePlaces: Int? = null
  @Json(name = "numberOfParticipants")
  var numberOfParticipants: Int? = null
  /**
   * Nullable Booleans: null means no value was sent, which a check such as == true treats as
   * false.
   */
  @Json(name = "isParticipant")
  var isParticipant: Boolean? = null
  @Json(name = "isInWaitingList")
  var isInWaitingList: Boolean? = null
  @Json(name = "waitingListPosition")
  var waitingListPosition: Int? = null
  @Json(name = "waitingListCounter")
  var waitingListCounter: Int? = null
  @Json(name = "hasBeenDone")
  var hasBeenDone: Boolean? = null
  @Json(name = "performedActivityId")
  var performedActivityId: String? = null
  /**
   * A Boolean here, unlike the String liveEvent filter in SearchEventInput.
   */
  @Json(name = "liveEvent")
  var liveEvent: Boolean? = null
  /** The online meeting of a class held live on video, and how the class is held (InFacility, Live, Vod). */
  @Json(name = "meetingId")
  var meetingId: String? = null
  @Json(name = "executionMode")
  var executionMode: String? = null
  /**
   * Null when the key is missing, and each of its own fields is nullable too, so reading a rule
   * takes two null checks.
   */
  @Json(name = "bookingInfo")
  var bookingInfo: BookingInfo? = null
  /** When the user checked in to it; none until then. */
  @Json(name = "checkInDate")
  var checkInDate: String? = null

  /**
   * The event's booking and check-in rules. Every parameter is nullable with no default, so the
   * generated adapter turns a missing key into null rather than an error. Times such as
   * bookingOpensOn, checkInStartsOn and checkInClosesOn stay strings.
   */
  @JsonClass(generateAdapter = true)
  data class BookingInfo(
    @Json(name = "bookingAvailable")
    val bookingAvailable: Boolean?,
    @Json(name = "bookingAvailableForGroups")
    val bookingAvailableForGroups: List<Int>?,
    @Json(name = "bookingOpensOnMinutesInAdvance")
    val bookingOpensOnMinutesInAdvance: Int?,
    @Json(name = "bookingCloseMinutesInAdvance")
    val bookingCloseMinutesInAdvance: Int?,
    @Json(name = "bookingDaysInAdvance")
    val bookingDaysInAdvance: Int?,
    @Json(name = "bookingHasWaitingList")
    val bookingHasWaitingList: Boolean?,
    @Json(name = "bookingMinutesInAdvance")
    val bookingMinutesInAdvance: Int?,
    @Json(name = "bookingOpensOn")
    val bookingOpensOn: String?,
    @Json(name = "bookingTimeInAdvanceType")
    val bookingTimeInAdvanceType: String?,
    @Json(name = "bookingTimeInAdvanceValue")
    val bookingTimeInAdvanceValue: Int?,
    @Json(name = "bookingUserStatus")
    val bookingUserStatus: String?,
    @Json(name = "cancellationMinutesInAdvance")
    val cancellationMinutesInAdvance: Int?,
    @Json(name = "checkInClosesOn")
    val checkInClosesOn: String?,
    @Json(name = "checkInStartsOn")
    val checkInStartsOn: String?,
    @Json(name = "dayInAdvanceStartHour")
    val dayInAdvanceStartHour: Int?,
    @Json(name = "dayInAdvanceStartMinutes")
    val dayInAdvanceStartMinutes: Int?,
    @Json(name = "priorityBookingMinutesInAdvance")
    val priorityBookingMinutesInAdvance: Int?
  )

  /**
   * One participant with booking, check-in, equipment and rating data. All fields are nullable
   * with no default, so a missing key reads as null. extData holds string pairs only.
   */
  @JsonClass(generateAdapter = true)
  data class Participant(
    @Json(name = "addedFromExercise")
    val addedFromExercise: Boolean?,
    @Json(name = "bookedEquipment")
    val bookedEquipment: BookedEquipment?,
    @Json(name = "bookedOn")
    val bookedOn: String?,
    @Json(name = "doneOn")
    val doneOn: String?,
    @Json(name = "extData")
    val extData: Map<String, String>?,
    @Json(name = "hasParticipated")
    val hasParticipated: Boolean?,
    @Json(name = "idCr")
    val idCr: Int?,
    @Json(name = "joinedFromApp")
    val joinedFromApp: String?,
    @Json(name = "joinedOn")
    val joinedOn: String?,
    @Json(name = "moved")
    val moved: Boolean?,
    @Json(name = "performedActivityId")
    val performedActivityId: String?,
    @Json(name = "position")
    val position: Int?,
    @Json(name = "rating")
    val rating: Rating?,
    @Json(name = "station")
    val station: String?,
    @Json(name = "user")
    val user: User?,
    @Json(name = "userId")
    val userId: String?,
    @Json(name = "whenUserEnteredIntoFacility")
    val whenUserEnteredIntoFacility: String?
  )

  /**
   * A rating's comment and creation time, with votes kept as a map of strings.
   */
  @JsonClass(generateAdapter = true)
  data class Rating(
    @Json(name = "comment")
    val comment: String?,
    @Json(name = "createdOn")
    val createdOn: String?,
    @Json(name = "votes")
    val votes: Map<String, String>?
  )

  /**
   * An id and name pair; both read as null when missing.
   */
  @JsonClass(generateAdapter = true)
  data class Sku(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?
  )

  /** Read through whatever adapter the Moshi instance gives; no key of it is used. */
  class BookedEquipment

  /** Read through whatever adapter the Moshi instance gives; no key of it is used. */
  class User
}
