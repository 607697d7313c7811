/*
 * Maps the calendar service's item data into the CalendarEvent the app stores, and the app's event
 * types into the service's types. Dates arrive as text and are parsed by trying ISO-8601 patterns
 * in turn. The mapping returns null only when the id is missing or the start can't be read. Counts
 * the service leaves out are derived from the ones it gives. Booking and check-in states are
 * worked out against the clock at the moment of mapping, so a stored event reflects that moment.
 */
package mapper

import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType
import com.solnotor.mywellness.sdk.android.core.model.ItemDetails
import com.solnotor.mywellness.sdk.android.core.model.UserEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.UserStatus
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingUserStatus
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.CheckInStatus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The calendar service's item as the event the app stores, under [facilityId] (the item's own
 * facility when [facilityId] is empty). [booked] tells a booking that the item itself does not
 * mark. Null when the item has no id or no readable start.
 */
fun ItemDetails.toCalendarEventFromSearch(
    facilityId: String,
    statusMessage: String? = null,
    booked: Boolean? = null
): CalendarEvent? {
    val eventId = id ?: return null
    val start = parseServiceDate(startDate) ?: return null
    // A missing or unreadable end makes the event zero-length, which gives a duration of 0.
    val end = parseServiceDate(endDate) ?: start
    val item = this
    return CalendarEvent().apply {
        this.eventId = eventId
        itemId = eventId
        classId = eventId
        // Without a partition date from the item, the start day is used as a yyyyMMdd number in
        // the device's zone.
        partitionDate = item.partitionDate ?: SimpleDateFormat("yyyyMMdd", Locale.US).format(start).toInt()
        // Joining the event id with the partition date gives each day's occurrence of the same
        // item its own id.
        id = "${eventId}_$partitionDate"
        uid = id
        // An empty facilityId argument falls back to the item's own facility, and calendarId
        // follows whichever one was chosen.
        this.facilityId = facilityId.ifEmpty { item.facilityId.orEmpty() }
        calendarId = this.facilityId
        physicalActivityId = item.eventTypeId.orEmpty()
        this.eventTypeId = item.eventTypeId.orEmpty()
        type = if (calendarEventType == EventType.Service.name) EventType.Service else EventType.Class
        name = item.name.orEmpty()
        description = item.description.orEmpty()
        instructions = item.instructions.orEmpty()
        category = item.category.orEmpty()
        room = item.room.orEmpty()
        roomName = room
        staffId = item.staffId.orEmpty()
        staffName = item.staffName.orEmpty()
        instructor = staffName
        imageUrl = pictureUrl.orEmpty()
        image = imageUrl
        startDate = start
        endDate = end
        // This is the minute within the hour of the start in the device's zone, not minutes since
        // midnight.
        startMinute = Calendar.getInstance().apply { time = start }.get(Calendar.MINUTE)
        // Milliseconds become whole minutes, truncated: a length of 90 minutes 30 seconds gives
        // 90.
        duration = (end.time - start.time) / 60000
        maxParticipants = item.maxParticipants
        capacity = item.maxParticipants ?: 0
        // Without a participant count, the booked count is capacity minus free places, never below
        // 0. For example, capacity 20 with 5 free places gives 15. With free places also missing,
        // the result is 0.
        bookedCount = numberOfParticipants ?: (capacity - (availablePlaces ?: capacity)).coerceAtLeast(0)
        participantCount = bookedCount
        // Without free places from the service, they are capacity minus booked: capacity 20 with
        // 15 booked gives 5.
        spotsLeft = availablePlaces ?: (capacity - bookedCount).coerceAtLeast(0)
        waitingCount = waitingListCounter
        waitingListPosition = item.waitingListPosition
        hasWaitingList = bookingHasWaitingList == true
        this.bookingAvailable = item.bookingAvailable == true
        isBookable = this.bookingAvailable
        // The cases are tested in order, so a done class is Completed even if the item also flags
        // waiting or participation. The booked argument matters only when the item flags neither
        // done nor waiting.
        userStatus = when {
            hasBeenDone == true -> UserStatus.Completed
            isInWaitingList == true -> UserStatus.WaitingList
            isParticipant == true || booked == true -> UserStatus.Participant
            else -> UserStatus.NotParticipant
        }
        this.performedActivityId = item.performedActivityId.orEmpty()
        // The member's result of the class is the activity recorded for it.
        resultId = this.performedActivityId
        isMarkable = item.cannotTrack != true
        checkinDate = parseServiceDate(item.checkInDate)
        // Without booking info, all booking and check-in fields below keep the event's defaults.
        item.bookingInfo?.let { info ->
            bookingUserStatus = BookingUserStatus.values().firstOrNull { it.name == info.bookingUserStatus } ?: BookingUserStatus.CanBook
            // An opening time that has already passed is dropped, so opensAt is set only while
            // booking has yet to open.
            opensAt = parseServiceDate(info.bookingOpensOn)?.takeIf { it.after(Date()) }
            // The cutoff is the given number of minutes before the start, so 60 closes booking one
            // hour before.
            bookingClosesAt = info.bookingCloseMinutesInAdvance?.let { Date(start.time - it * 60_000L) }
            unbookingClosesAt = info.cancellationMinutesInAdvance?.let { Date(start.time - it * 60_000L) }
            val checkInOpens = parseServiceDate(info.checkInStartsOn)
            checkInOpensAt = checkInOpens
            isCheckInEnabled = checkInOpens != null
            // Without a closing time, check-in is taken to close at the start.
            val checkInCloses = parseServiceDate(info.checkInClosesOn) ?: start
            // A recorded check-in always wins. Before check-in opens the status is Early, between
            // opening and closing it is Open, and after closing it is None.
            checkInStatus = when {
                checkinDate != null -> CheckInStatus.CheckedIn
                checkInOpens == null -> CheckInStatus.None
                Date().before(checkInOpens) -> CheckInStatus.Early
                Date().before(checkInCloses) -> CheckInStatus.Open
                else -> CheckInStatus.None
            }
        }
        isLiveStreaming = liveEvent == true
        meetingId = item.meetingId.orEmpty()
        meetingName = name
        executionType = item.executionMode.orEmpty()
        this.statusMessage = statusMessage.orEmpty()
    }
}

/** One of the user's events (a booking or a waiting-list place) as the stored event. */
fun UserEvent.toCalendarEvent(): CalendarEvent? = toCalendarEventFromSearch(facilityId.orEmpty())

/** The app's event types as the calendar service names them. */
fun Array<EventType>.toCalendarEventTypes(): Array<CalendarEventType> =
    map { if (it == EventType.Service) CalendarEventType.Service else CalendarEventType.Class }.toTypedArray()

/** An ISO-8601 date-time of the services (read in the device's zone when it names none). */
private fun parseServiceDate(text: String?): Date? {
    // Null or blank text gives null without trying any pattern.
    if (text.isNullOrBlank()) return null
    // The patterns with a zone offset come first, and the last two read the text in the device's
    // zone. The first pattern that parses wins, and parse failures are swallowed.
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss")) {
        runCatching { SimpleDateFormat(pattern, Locale.US).parse(text) }.getOrNull()?.let { return it }
    }
    return null
}
