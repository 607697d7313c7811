package calendar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent

import common.Resource

class CalendarEventRepository{

    /**
     * Maps the event's booking action to a follow-up operation. Loading is emitted first, then the
     * LiveData chosen by the branch is mirrored.
     */
    fun performAction(
        calendarEvent: CalendarEvent,
        isDone: Boolean,
        facilityId: String,
        attemptsOnBooking: Boolean
    ): LiveData<Resource<EventResult>> = liveData {
        emit(Resource.loading())
        val bookingAction = calendarEvent.getBookingAction(isDone, false)
        val result = when(bookingAction){
            is CalendarEvent.BookingAction.Blocked -> {
                MutableLiveData<Resource<EventResult>>().apply {
                    this.value = Resource.success(EventResult.RatedResult(calendarEvent))
                }
            }
            is CalendarEvent.BookingAction.Expired -> {
                MutableLiveData<Resource<EventResult>>().apply {
                    this.value = Resource.success(EventResult.FailedResult(calendarEvent))
                }
            }
            is CalendarEvent.BookingAction.Booked,
            is CalendarEvent.BookingAction.Waitlisted -> {
                bookWithPayment(calendarEvent, facilityId, attemptsOnBooking)
            }
            is CalendarEvent.BookingAction.Bookable -> {
                bookOrWaitlist(calendarEvent)
            }
            is CalendarEvent.BookingAction.Attended -> {
                unbook(calendarEvent, attemptsOnBooking)
            }
            is CalendarEvent.BookingAction.Limited -> {
                // A null limit counts as full. For example, with a limit of 5, a count of 4 books
                // with payment and a count of 5 removes from the waiting list.
                val limit = calendarEvent.getWaitingListLimit()

                if (limit != null) {
                    val currentUserPosition = calendarEvent.getWaitingListCount()
                    if (currentUserPosition < limit) {
                        bookWithPayment(calendarEvent, facilityId, attemptsOnBooking)
                    } else {
                        removeFromWaitingList(calendarEvent, attemptsOnBooking)
                    }
                }else{
                    removeFromWaitingList(calendarEvent, attemptsOnBooking)
                }
            }
            is CalendarEvent.BookingAction.Penalized -> {
                // A user in penalty only gets a RatedResult. Any other status on a Penalized
                // action marks the event as done.
                if(calendarEvent.getBookingUserStatus() == CalendarEvent.BookingUserStatus.InPenalty){
                    MutableLiveData<Resource<EventResult>>().apply {
                        this.value = Resource.success(EventResult.RatedResult(calendarEvent))
                    }
                }else {
                    markAsDone(calendarEvent)
                }
            }
            is CalendarEvent.BookingAction.Cancelled -> {
                cancel(calendarEvent)
            }
            is CalendarEvent.BookingAction.Unbookable,
            is CalendarEvent.BookingAction.Unavailable -> {
                unavailable(calendarEvent)
            }
            is CalendarEvent.BookingAction.Confirmed -> {
                // Confirmed goes through payment only when the action requires it; otherwise it
                // checks in directly.
                if (bookingAction.needsPayment()) {
                    bookWithPayment(calendarEvent, facilityId, attemptsOnBooking)
                } else {
                    checkInConfirmed(calendarEvent, attemptsOnBooking)
                }
            }
            else -> {
                // Any other action is reported as an error result
                MutableLiveData<Resource<EventResult>>().apply {
                    this.value = Resource.success(EventResult.ErrorResult(calendarEvent))
                }
            }
        }
        // Later values from the chosen LiveData are forwarded too, not only its first one.
        emitSource(result)
    }
}
