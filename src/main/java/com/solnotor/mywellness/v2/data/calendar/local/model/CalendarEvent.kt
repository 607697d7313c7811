package com.solnotor.mywellness.v2.data.calendar.local.model

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import mapper.ExecutionModeMapper
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import java.util.Date

/**
 * A class or service of a facility's calendar as the app keeps it: what the server said about it
 * and about the member's place in it (booked, on the waiting list, done, checked in). The action
 * the screens offer on it (book, unbook, join the waiting list, check in ...) is worked out from
 * these flags by [getBookingAction] each time it is asked, never stored.
 */
class CalendarEvent {

    enum class EventType { Class, Service }

    /** The member's place in the event. */
    enum class UserStatus { NotParticipant, Participant, WaitingList, Completed }

    /** What the facility lets the member do about booking it. */
    enum class BookingUserStatus { CanBook, CannotBook, InPenalty, WaitingBookingOpens, WaitingBookingOpensPremium }

    /** Check-in: none, not open yet ([checkInOpensAt]), open, done. */
    enum class CheckInStatus { None, Early, Open, CheckedIn }

    enum class ExpertiseLevel { Beginner, Intermediate, Advanced, Pro, UNDEFINED }

    /** The action (or the state) the event's action button shows. */
    sealed class BookingAction {
        /** Book; [spotsLeft] null while booking is not available (the button reminds instead). */
        data class Booked(val spotsLeft: Int?) : BookingAction()
        /** Full: join the waiting list, [waitingCount] already waiting. */
        data class Waitlisted(val waitingCount: Int) : BookingAction()
        /** Booked by the member: unbook, or only remove it from the member's classes. */
        data class Attended(val isBookingAvailable: Boolean) : BookingAction()
        /** On the waiting list at [position]; [isBookable] once a place is free. */
        data class Limited(val isBookable: Boolean, val position: Int?, val superCustomPosition: Int?) : BookingAction()
        /** Over and not marked as done. */
        data class Penalized(val isMarkable: Boolean) : BookingAction()
        /** Marked as done. */
        data class Completed(val isUnmarkable: Boolean) : BookingAction()
        /** Booking not open yet; [isFollowing] when the member asked to be reminded. */
        data class Cancelled(val bookingUserStatus: BookingUserStatus, val isFollowing: Boolean) : BookingAction()
        /** Check-in open for the member's booking. */
        data class Confirmed(private val paymentRequired: Boolean) : BookingAction() {
            override fun needsPayment(): Boolean = paymentRequired
        }
        object Bookable : BookingAction()
        object Unbookable : BookingAction()
        object Unavailable : BookingAction()
        object Blocked : BookingAction()
        object Expired : BookingAction()
        object BookingClosed : BookingAction()
        object UnbookingClosed : BookingAction()
        object TooManyParticipants : BookingAction()
        object Ongoing : BookingAction()
        object Joinable : BookingAction()
        object CheckedInStatus : BookingAction()
        object ConfirmedStatus : BookingAction()
        object BookedStatus : BookingAction()

        open fun needsPayment(): Boolean = false
    }

    /** The stored key: the event and its day. */
    var id: String = ""
    var eventId: String = ""
    /** The day of the event as the calendar service numbers it (yyyyMMdd). */
    var partitionDate: Int = 0
    var facilityId: String = ""
    var calendarId: String = ""
    var itemId: String = ""
    var referenceId: String? = null
    var classId: String = ""
    var physicalActivityId: String = ""
    var eventTypeId: String = ""
    var uid: String = ""
    var type: EventType = EventType.Class
    var name: String = ""
    var description: String = ""
    var instructions: String = ""
    var category: String = ""
    var instructor: String = ""
    var image: String = ""
    var imageUrl: String = ""
    var backgroundImage: String = ""
    var room: String = ""
    var roomName: String = ""
    var venue: String = ""
    var staffId: String = ""
    var staffName: String = ""
    var staffImageUrl: String = ""
    var isStaffHidden: Boolean = false
    var startDate: Date = Date(0)
    /** The minute of the hour the event starts at. */
    var startMinute: Int = 0
    var endDate: Date = Date(0)
    /** Minutes. */
    var duration: Long = 0
    var capacity: Int = 0
    var maxParticipants: Int? = null
    var bookedCount: Int = 0
    var spotsLeft: Int = 0
    var waitingCount: Int? = null
    @get:JvmName("waitingListLimitValue")
    var waitingListLimit: Int? = null
    var waitingListPosition: Int? = null
    val waitingListCounter: Int? get() = waitingListPosition
    var hasWaitingList: Boolean = false
    @get:JvmName("participantCountValue")
    var participantCount: Int = 0
    var hasParticipantsLabel: Boolean = false
    var rating: Float = 0f
    var resultId: String = ""
    @get:JvmName("numberValue")
    var number: String = ""
    @get:JvmName("reservationNumberValue")
    var reservationNumber: String? = null
    var privilegeInfo: String = ""
    var productId: String = ""
    var paymentId: String = ""
    var paymentRequired: Boolean = false
    /** How the class is held (in the club, online, live), from its [executionType]. */
    val executionMode: ExecutionMode get() = ExecutionModeMapper.map(executionType)
    var executionType: String = ""
    var isVirtual: Boolean = false
    var isLiveStreaming: Boolean = false
    var isOnline: Boolean = false
    var isVideoEnabled: Boolean = false
    var meetingId: String = ""
    var meetingName: String = ""
    var userId: String = ""
    @set:JvmName("stationValue")
    var station: String = ""
    /** The place chosen on the room layout ([setStation]), null while none is. */
    val placeId: String? get() = station.ifBlank { null }
    var facility: FacilityItem? = null

    /** The member's place and what the facility lets the member do. */
    @get:JvmName("userStatusValue")
    var userStatus: UserStatus = UserStatus.NotParticipant
    @get:JvmName("bookingUserStatusValue")
    var bookingUserStatus: BookingUserStatus = BookingUserStatus.CanBook
    /** The server takes bookings (it may still refuse this member, see [bookingUserStatus]). */
    var bookingAvailable: Boolean = false
    var isBookable: Boolean = false
    /** When booking opens; null once open. */
    var opensAt: Date? = null
    var bookingClosesAt: Date? = null
    var unbookingClosesAt: Date? = null
    var checkInStatus: CheckInStatus = CheckInStatus.None
    var checkInOpensAt: Date? = null
    var checkinDate: Date? = null
    @get:JvmName("checkInEnabledValue")
    var isCheckInEnabled: Boolean = false
    var isMarkable: Boolean = false
    /** The performed activity recorded when the event was marked as done. */
    var performedActivityId: String = ""
    /** The service's note on the member's place in the event. */
    var statusMessage: String = ""
    /** The member follows the event (a reminder when booking opens). */
    @set:JvmName("reminderValue")
    var reminder: Boolean = false
    /** When the event was stored; older than [OUTDATED_AFTER_MS] is fetched again. */
    var lastUpdate: Date = Date()

    @get:JvmName("titleValue")
    val title: String get() = name
    @get:JvmName("dateValue")
    val date: Date? get() = if (startDate.time == 0L) null else startDate
    val startTime: Date get() = startDate
    val endTime: Date get() = endDate
    val durationMinutes: Int get() = duration.toInt()
    val facilityItem: FacilityItem? get() = facility
    val dateKey: Int get() = partitionDate
    val meetId: String get() = meetingId
    val isMeeting: Boolean get() = meetingId.isNotBlank()
    val isOutdated: Boolean get() = System.currentTimeMillis() - lastUpdate.time > OUTDATED_AFTER_MS
    val isExpired: Boolean get() = isOutdated

    // The screens read the same values through these calls.
    fun id(): String = id
    fun itemId(): String = itemId
    fun dateKey(): Int = dateKey
    /** The spot chosen on the room layout ([setStation]), else the stored reference. */
    fun referenceId(): String? = station.ifBlank { null } ?: referenceId
    fun calendarId(): String = calendarId
    fun privilegeInfo(): String = privilegeInfo
    fun executionMode(): ExecutionMode = executionMode
    fun spotsLeft(): Int = spotsLeft
    fun waitingCount(): Int? = waitingCount
    fun capacity(): Int? = maxParticipants
    fun bookedCount(): Int = bookedCount
    fun bookingAvailable(): Boolean = bookingAvailable
    fun bookingOpenDate(): Date? = opensAt
    fun hasWaitlist(): Boolean = hasWaitingList
    fun userStatus(): UserStatus = userStatus
    fun getUserStatus(): UserStatus = userStatus
    fun getBookingUserStatus(): BookingUserStatus = bookingUserStatus
    fun getTitle(): String = name
    fun getDate(): Date? = opensAt ?: date
    fun getNumber(): String = number
    fun getReservationNumber(): String? = reservationNumber
    fun getParticipantCount(): Int = participantCount
    fun hasParticipantsLabel(): Boolean = hasParticipantsLabel
    fun getWaitingListLimit(): Int? = waitingListLimit
    fun getWaitingListCount(): Int = waitingListPosition ?: waitingCount ?: 0
    fun isCheckInEnabled(): Boolean = isCheckInEnabled
    fun canCheckIn(): Boolean = isCheckInEnabled && checkInStatus == CheckInStatus.Open
    @JvmName("isMeetingEvent")
    fun isMeeting(): Boolean = isMeeting
    @JvmName("isOutdatedEvent")
    fun isOutdated(): Boolean = isOutdated
    fun isReminder(): Boolean = reminder
    fun setReminder(reminder: Boolean) {
        this.reminder = reminder
    }
    fun setStation(station: String?) {
        this.station = station ?: ""
    }

    fun bookingStatus(isBookedByMe: Boolean = false, isInteractive: Boolean = false): BookingAction =
        getBookingAction(isBookedByMe, isInteractive)
    fun bookingAction(): BookingAction = getBookingAction()
    fun bookingStatusText(): BookingAction = getBookingAction()

    /**
     * The action the event offers now. [isBookedByMe]: shown among the member's own bookings,
     * where a booking with check-in shows its pass state; [isInteractive]: the member can act on
     * it here (a closed unbooking is then told).
     */
    fun getBookingAction(isBookedByMe: Boolean = false, isInteractive: Boolean = false): BookingAction {
        val now = Date()
        val started = !startDate.after(now)
        val over = !endDate.after(now)
        return when {
            userStatus == UserStatus.Completed -> BookingAction.Completed(isMarkable)
            over -> BookingAction.Penalized(isMarkable && bookingUserStatus != BookingUserStatus.InPenalty)
            userStatus == UserStatus.Participant -> when {
                checkInStatus == CheckInStatus.CheckedIn -> BookingAction.CheckedInStatus
                started && isMeeting -> BookingAction.Joinable
                started -> BookingAction.Ongoing
                checkInStatus == CheckInStatus.Open ->
                    if (isBookedByMe) BookingAction.ConfirmedStatus else BookingAction.Confirmed(paymentRequired)
                isBookedByMe && isCheckInEnabled -> BookingAction.BookedStatus
                isInteractive && unbookingClosesAt?.before(now) == true -> BookingAction.UnbookingClosed
                else -> BookingAction.Attended(bookingAvailable)
            }
            userStatus == UserStatus.WaitingList ->
                BookingAction.Limited(spotsLeft > 0, waitingListPosition, waitingListPosition)
            started -> BookingAction.Ongoing
            bookingUserStatus == BookingUserStatus.InPenalty -> BookingAction.Blocked
            bookingUserStatus == BookingUserStatus.WaitingBookingOpens ||
                bookingUserStatus == BookingUserStatus.WaitingBookingOpensPremium ||
                opensAt?.after(now) == true -> BookingAction.Cancelled(bookingUserStatus, reminder)
            bookingUserStatus == BookingUserStatus.CannotBook -> BookingAction.Expired
            bookingClosesAt?.before(now) == true -> BookingAction.BookingClosed
            !bookingAvailable -> BookingAction.Booked(null)
            spotsLeft > 0 -> BookingAction.Booked(spotsLeft)
            hasWaitingList -> BookingAction.Waitlisted(waitingCount ?: 0)
            maxParticipants != null && bookedCount >= maxParticipants!! -> BookingAction.TooManyParticipants
            else -> BookingAction.Unavailable
        }
    }

    override fun toString(): String = "CalendarEvent($id, $name, $startDate, $userStatus)"

    companion object {
        const val OUTDATED_AFTER_MS = 15L * 60 * 1000
    }
}
