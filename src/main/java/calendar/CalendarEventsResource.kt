package calendar

import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import app.facility3.SearchEventMapper
import resource.NetworkBoundResource
import util.DateUtils
import java.util.Date

class CalendarEventsResource constructor(
    private val repository: CalendarEventRepository,
    private val calendarId: String,
    private val date: Date,
    private val types: Array<CalendarEvent.EventType>,
    shouldFetch: Boolean
) :
    NetworkBoundResource<List<EventItem>, List<CalendarEvent>>(shouldFetch) {
    override suspend fun fetchFromNetwork(): List<EventItem> {
        // The query range is derived from date through DateUtils.rangeStart and rangeEnd. The
        // final argument is passed as null.
        return repository.service.getCalendarEvents(
            calendarId,
            DateUtils.rangeStart(date),
            DateUtils.rangeEnd(date), null
        )
    }

    override suspend fun loadFromDatabase(): List<CalendarEvent> {
        return repository.calendarEventStorage.getCalendarEvents(calendarId, date, types)
    }

    override suspend fun saveCallResult(item: List<EventItem>) {

        // Items the mapper cannot convert are dropped before saving.
        repository.calendarEventStorage.addOrUpdateCalendarEvents(calendarId, date, item.mapNotNull {
            SearchEventMapper.map(it, calendarId)
        }, types)
    }

    override suspend fun shouldFetch(data: List<CalendarEvent>?): Boolean {
        // A null or empty cache always fetches. Staleness is judged from the first cached event
        // alone.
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
