/*
 * Books one calendar event and, when the booking ends booked or on the waiting list, chains a
 * check-in into the same LiveData emitter. invoke starts repository.bookWithPayment with a null
 * second argument and observes the returned LiveData. Each update goes to BookAndCheckInObserver,
 * which drops LOADING resources. On the first non-loading resource it starts
 * BookAndCheckInEmitter, which either forwards that resource or hands the emitter over to the
 * check-in source. Loading updates from the booking are never emitted, and only one final resource
 * is handled.
 */
package calendar

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Observer
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.sdk.android.arch.core.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource

internal class BookAndCheckInLambda constructor(
    private val repository: CalendarEventRepository,
    private val event: CalendarEvent,
    private val bookingStatus: Boolean,
    private val emitter: LiveDataScope<Resource<CalendarEventRepository.EventResult>>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns as soon as the observer is registered. The booking outcome arrives later through the
     * observer, not through this suspend call.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val source = repository.bookWithPayment(event, null, bookingStatus)
        val observer = BookAndCheckInObserver(
            emitter,
            repository
        )
        // observeForever has no lifecycle owner, so the observer detaches itself after the first
        // non-LOADING resource. Intermediate loading updates keep it attached.
        source.observeForever(object : Observer<Resource<CalendarEventRepository.EventResult>> {
            override fun onChanged(resource: Resource<CalendarEventRepository.EventResult>) {
                // The resource is forwarded before removal, so the final resource still reaches
                // the emitter logic.
                observer.onChanged(resource)
                if (resource != null && resource.status != Status.LOADING) {
                    source.removeObserver(this)
                }
            }
        })
    }

    internal class BookAndCheckInObserver(
        private val emitter: LiveDataScope<Resource<CalendarEventRepository.EventResult>>,
        private val repository: CalendarEventRepository
    ) : Observer<Resource<CalendarEventRepository.EventResult>> {

        override fun onChanged(resource: Resource<CalendarEventRepository.EventResult>) {
            if (resource != null && resource.status != Status.LOADING) {
                // emit and emitSource are suspend functions, but onChanged is not, so a coroutine
                // on the main dispatcher makes those calls.
                CoroutineScope(Dispatchers.Main).launch {
                    BookAndCheckInEmitter(
                        resource,
                        emitter,
                        repository
                    ).run()
                }
            }
        }

        internal class BookAndCheckInEmitter(
            private val resource: Resource<CalendarEventRepository.EventResult>,
            private val emitter: LiveDataScope<Resource<CalendarEventRepository.EventResult>>,
            private val repository: CalendarEventRepository
        ) {

            suspend fun run() {
                val event = resource.data
                // A booked or waiting-list result switches the emitter to the check-in of the
                // booked event. Any other result is forwarded unchanged.
                if (event is CalendarEventRepository.EventResult.BookedResult || event is CalendarEventRepository.EventResult.WaitingListResult) {
                    // The type checks above make data non-null here. From this point the check-in
                    // LiveData supplies the emitter's values.
                    emitter.emitSource(repository.checkIn(resource.data!!.event))
                } else {
                    emitter.emit(resource)
                }
            }
        }
    }
}
