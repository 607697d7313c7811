package calendar

import androidx.lifecycle.LiveDataScope
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import resource.Resource

/**
 * Books [event]: a member who is in the facility books and checks in at once; otherwise the
 * booking goes through the payment step ([paymentId]).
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
            if (userInFacility) repository.bookAndCheckIn(event, exrp)
            else repository.bookWithPayment(event, paymentId, exrp)
        )
    }
}
