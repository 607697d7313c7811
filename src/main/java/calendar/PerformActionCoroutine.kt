package calendar

import androidx.lifecycle.LiveDataScope
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.BookingAction
import resource.Resource

/**
 * Performs the action [event] offers now, as its action control names it: unbooks a booked class,
 * leaves the waiting list (or books once a place is free there), marks a past class done or
 * undone, checks in, sets the reminder of a class not bookable yet; otherwise books: a member who
 * is in the facility books and checks in at once, else the booking goes through the payment step
 * ([paymentId]).
 */
internal class PerformActionCoroutine(
    private val event: CalendarEvent,
    private val userInFacility: Boolean,
    private val repository: CalendarEventRepository,
    private val paymentId: String?,
    private val exrp: Boolean
) : suspend (LiveDataScope<Resource<CalendarEventRepository.EventResult>>) -> Unit {

    override suspend fun invoke(emitter: LiveDataScope<Resource<CalendarEventRepository.EventResult>>) {
        emitter.emitSource(
            when (val action = event.getBookingAction()) {
                is BookingAction.Attended -> repository.unbook(event, exrp)
                is BookingAction.Limited -> if (action.isBookable) book() else repository.removeFromWaitingList(event, exrp)
                is BookingAction.Penalized -> repository.markAsDone(event)
                is BookingAction.Completed -> repository.unmark(event)
                is BookingAction.Confirmed -> repository.checkIn(event)
                is BookingAction.Cancelled -> repository.setReminder(event)
                is BookingAction.Booked -> if (action.spotsLeft == null) repository.setReminder(event) else book()
                else -> book()
            }
        )
    }

    private fun book() =
        if (userInFacility) repository.bookAndCheckIn(event, exrp)
        else repository.bookWithPayment(event, paymentId, exrp)
}
