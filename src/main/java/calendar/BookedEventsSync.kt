/*
 * Keeps the stored bookings of the user from a given day in step with a remote event search.
 * createCall queries by day number, upcoming flag and event types. saveCallResult replaces the
 * matching stored bookings with the mapped response. loadFromDb returns the current bookings
 * together with the ones just replaced, and that second list stays empty until a save has run.
 */
package calendar

import com.solnotor.mywellness.sdk.android.core.model.UserEvent as BookedEventItem
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.UserStatus
import app.util.toInt as toDayNumber
import mapper.toCalendarEvent
import mapper.toCalendarEventTypes
import model.BookedEventsData
import resource.ApiResult
import resource.NetworkBoundResource
import java.util.Date

class BookedEventsSync(
    shouldFetch: Boolean,
    private val repository: CalendarEventRepository,
    private val date: Date,
    private val upcomingOnly: Boolean,
    private val eventTypes: Array<EventType>
) : NetworkBoundResource<BookedEventsData, List<BookedEventItem>>(shouldFetch) {

    /**
     * Bookings that were in storage just before the last save; it starts empty and is only
     * reassigned in saveCallResult.
     */
    private var lastBookedEvents = listOf<CalendarEvent>()

    override suspend fun createCall(): ApiResult<List<BookedEventItem>> =
        repository.calendarService.searchEvents(
            date.toDayNumber(),
            null,
            upcomingOnly,
            eventTypes.toCalendarEventTypes()
        )

    override suspend fun saveCallResult(item: List<BookedEventItem>) {
        // Read before deleting so the old set can still be handed out by loadFromDb after storage
        // has been replaced.
        lastBookedEvents = repository.calendarStorage.getCalendarEventsBookedFromDate(
            date.toDayNumber(),
            upcomingOnly,
            eventTypes
        )
        lastBookedEvents.forEach { repository.calendarStorage.deleteCalendarEvent(it) }
        // Response items whose mapping yields null are dropped rather than stored.
        repository.calendarStorage.setCalendarEvents(item.mapNotNull(BookedEventItem::toCalendarEvent))
    }

    // Fetch again unless fresh cached events exist and the user participates in at least one
    override suspend fun shouldFetch(data: BookedEventsData?): Boolean =
        data?.run {
            events.isEmpty() || events[0].isOutdated || events.none { it.userStatus == UserStatus.Participant }
        } ?: true

    override suspend fun loadFromDb(): BookedEventsData =
        BookedEventsData(
            repository.calendarStorage.getCalendarEventsBookedFromDate(
                date.toDayNumber(),
                upcomingOnly,
                eventTypes
            ),
            lastBookedEvents
        )
}
