/*
 * Fetches calendar events for several facilities over a date range and caches them per facility.
 * The service returns one pair per facility id with its events. saveCallResult writes each pair
 * through add-or-update with the range and event types, and loadFromDb reads them back filtered by
 * the same facilities, range and types.
 */
package calendar

import com.solnotor.mywellness.sdk.android.core.model.CalendarEvent as CalendarEventItem
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType
import mapper.toCalendarEventFromSearch
import resource.ApiResult
import resource.NetworkBoundResource
import java.util.Date

class CalendarEventsSync(
    shouldFetch: Boolean,
    private val repository: CalendarEventRepository,
    private val facilityIds: Array<String>,
    private val startDate: Date,
    private val endDate: Date,
    private val eventTypes: Array<EventType>
) : NetworkBoundResource<List<CalendarEvent>, List<Pair<String, List<CalendarEventItem>>>>(shouldFetch) {

    override suspend fun createCall(): ApiResult<List<Pair<String, List<CalendarEventItem>>>> =
        repository.calendarService.getCalendarEventsForFacilities(
            facilityIds,
            startDate,
            endDate,
            null
        )

    /**
     * Each facility is written in its own call, and its id is used both as the storage key and for
     * mapping; events whose mapping returns null are dropped.
     */
    override suspend fun saveCallResult(item: List<Pair<String, List<CalendarEventItem>>>) =
        item.forEach { (fId, events) ->
            repository.calendarStorage.addOrUpdateCalendarEvents(
                fId,
                startDate,
                endDate,
                events.mapNotNull{ it.toCalendarEventFromSearch(fId)},
                eventTypes
            )
        }

    /**
     * Always refetches, whatever the cache holds.
     */
    override suspend fun shouldFetch(data: List<CalendarEvent>?): Boolean = true

    override suspend fun loadFromDb(): List<CalendarEvent> =
        repository.calendarStorage.getCalendarEvents(
            facilityIds = facilityIds,
            startDate = startDate,
            endDate = endDate,
            eventTypes = eventTypes
        )
}
