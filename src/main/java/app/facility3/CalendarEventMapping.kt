/*
 * Copies the calendar service's remote models into the app's shared calendar models. A searched
 * event becomes a CalendarEvent, and class details become ItemDetails. Both functions create an
 * empty target and assign each field from the source inside apply. Only the room and the two
 * booking flags are reshaped on the way; every other value is copied as is.
 */
package app.facility3

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassDetails
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.core.model.CalendarEvent
import com.solnotor.mywellness.sdk.android.core.model.ItemDetails

/** A searched class as the calendar's event. */
fun toCalendarEvent(item: SearchEventResponseItem): CalendarEvent = CalendarEvent().apply {
    id = item.id
    name = item.name
    description = item.description
    instructions = item.instructions
    category = item.category
    cannotTrack = item.cannotTrack
    bookingInfo = item.bookingInfo
    checkInDate = item.checkInDate
    facilityId = item.facilityId
    eventTypeId = item.eventTypeId
    calendarEventType = item.calendarEventType
    staffId = item.staffId
    // The source's assignedTo becomes the staff name.
    staffName = item.assignedTo
    // Only the room's name is kept; a missing room gives a null room.
    room = item.room?.name
    pictureUrl = item.pictureUrl
    startDate = item.startDate
    endDate = item.endDate
    partitionDate = item.partitionDate
    maxParticipants = item.maxParticipants
    availablePlaces = item.availablePlaces
    numberOfParticipants = item.numberOfParticipants
    isParticipant = item.isParticipant
    isInWaitingList = item.isInWaitingList
    waitingListPosition = item.waitingListPosition
    waitingListCounter = item.waitingListCounter
    // bookingAvailable and bookingHasWaitingList are lifted out of bookingInfo, which is also kept
    // whole, and both are null when bookingInfo is null.
    bookingAvailable = item.bookingInfo?.bookingAvailable
    bookingHasWaitingList = item.bookingInfo?.bookingHasWaitingList
    hasBeenDone = item.hasBeenDone
    performedActivityId = item.performedActivityId
    liveEvent = item.liveEvent
    meetingId = item.meetingId
    executionMode = item.executionMode
}

/** Class details as item details. */
fun toDetails(details: ClassDetails): ItemDetails = ItemDetails().apply {
    // Unlike toCalendarEvent, this sets no category, check-in date, meeting id or execution mode,
    // so those keep whatever ItemDetails starts with.
    id = details.id
    name = details.name
    description = details.description
    instructions = details.instructions
    cannotTrack = details.cannotTrack
    bookingInfo = details.bookingInfo
    facilityId = details.facilityId
    eventTypeId = details.eventTypeId
    calendarEventType = details.calendarEventType
    staffId = details.staffId
    staffName = details.assignedTo
    // As in toCalendarEvent, only the room's name is kept.
    room = details.room?.name
    pictureUrl = details.pictureUrl
    startDate = details.startDate
    endDate = details.endDate
    partitionDate = details.partitionDate
    maxParticipants = details.maxParticipants
    availablePlaces = details.availablePlaces
    numberOfParticipants = details.numberOfParticipants
    isParticipant = details.isParticipant
    isInWaitingList = details.isInWaitingList
    waitingListPosition = details.waitingListPosition
    waitingListCounter = details.waitingListCounter
    // Null when bookingInfo is null, as is bookingHasWaitingList below.
    bookingAvailable = details.bookingInfo?.bookingAvailable
    bookingHasWaitingList = details.bookingInfo?.bookingHasWaitingList
    hasBeenDone = details.hasBeenDone
    performedActivityId = details.performedActivityId
    liveEvent = details.liveEvent
}
