/*
 * Toggles an event's reminder flag, stores the event and emits a result built from the stored
 * copy.
 */
package calendar

import androidx.lifecycle.LiveDataScope
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import resource.Resource

class SetReminderLambda constructor(
    private val event: CalendarEvent,
    private val repository: CalendarEventRepository
) : suspend (LiveDataScope<Resource<CalendarEventRepository.EventResult>>) -> Unit {
    override suspend operator fun invoke(emitter: LiveDataScope<Resource<CalendarEventRepository.EventResult>>) {
        emitter.emit(Resource.loading())
        // This changes the passed event object itself before storage, so the caller's instance
        // also sees the new flag.
        event.setReminder(!event.isReminder())
        repository.calendarStorage.setCalendarEvents(listOf(event))
        // The result type follows the reminder flag as stored. If the lookup finds nothing, the
        // locally toggled event is used.
        val updatedEvent = repository.calendarStorage.getCalendarEvent(event.id()) ?: event
        emitter.emit(
            Resource.success(
                if (updatedEvent.isReminder())
                    CalendarEventRepository.EventResult.ReleasedResult(updatedEvent)
                else CalendarEventRepository.EventResult.ExpiredResult(updatedEvent)
            )
        )
    }
}
