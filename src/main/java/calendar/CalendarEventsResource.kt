/*
 * Backs a NetworkBoundResource with one calendar's events for one day, filtered by event types.
 * loadFromDatabase reads the cached events for calendarId, date and types. createCall requests
 * that day's events from the calendar service. saveCallResult maps the returned items and writes
 * them under the same calendar, date and types. shouldFetch decides whether the cached list is
 * refreshed from the network.
 */
package calendar

import com.solnotor.mywellness.sdk.android.core.model.CalendarEvent as EventItem
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import app.facility3.SearchEventMapper
import resource.NetworkBoundResource
import resource.ApiResult
import utils.DateUtils2 as DateUtils
import java.util.Date

class CalendarEventsResource constructor(
    private val repository: CalendarEventRepository,
    private val calendarId: String,
    private val date: Date,
    private val types: Array<CalendarEvent.EventType>,
    shouldFetch: Boolean
) :
    NetworkBoundResource<List<CalendarEvent>, List<EventItem>>(shouldFetch) {
    override suspend fun createCall(): ApiResult<List<EventItem>> {
        // The query range is the day of date, from its start to its end. The final argument is
        // passed as null.
        return repository.calendarService.getCalendarEvents(
            calendarId,
            DateUtils.startOfDay(date),
            DateUtils.endOfDay(date), null
        )
    }

    override suspend fun loadFromDatabase(): List<CalendarEvent> {
        return repository.calendarStorage.getCalendarEvents(calendarId, date, types)
    }

    override suspend fun saveCallResult(item: List<EventItem>) {

        // Items that SearchEventMapper maps to null are dropped before storage, so the stored list
        // can be shorter than the response.
        repository.calendarStorage.addOrUpdateCalendarEvents(calendarId, date, item.mapNotNull {
            SearchEventMapper.map(it, calendarId)
        }, types)
    }

    /**
     * Only the first cached event's isOutdated is checked. Example: a null or empty list fetches.
     * So does a current list with no NotParticipant event. A current list containing one
     * NotParticipant event does not fetch.
     */
    override suspend fun shouldFetch(data: List<CalendarEvent>?): Boolean {
        return when {
            (data == null) || (data.isEmpty()) || (data[0].isOutdated()) -> true
            else -> {
                // Fetch only while no cached event has the NotParticipant status
                return data.firstOrNull {
                    it.userStatus() == CalendarEvent.UserStatus.NotParticipant
                } == null
            }
        }
    }
}
