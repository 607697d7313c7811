/*
 * Builds the events of one day for the facilities named in a filter, fetching each facility
 * separately and caching the results. createCall collects the successful per-facility responses
 * into facility and event pairs. saveCallResult stores each pair for that date and the event
 * types, and loadFromDb reads the day back through the filter.
 */
package calendar

import com.solnotor.mywellness.sdk.android.core.model.CalendarEvent as CalendarEventItem
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.UserStatus
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import dates.endOfDay
import dates.startOfDay
import mapper.toCalendarEventFromSearch
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import java.util.Date

class FilteredEventsFetch(
    shouldFetch: Boolean,
    private val repository: CalendarEventRepository,
    private val filter: CalendarEventFilter,
    private val date: Date,
    private val eventTypes: Array<EventType>
) : NetworkBoundResource<List<CalendarEvent>, List<Pair<String, List<CalendarEventItem>>>>(shouldFetch) {

    /**
     * Facilities whose call fails are skipped silently, so the result succeeds as long as at least
     * one facility answered; with three facilities and one success, one pair is returned.
     */
    override suspend fun createCall(): ApiResult<List<Pair<String, List<CalendarEventItem>>>> {
        val list = mutableListOf<Pair<String, List<CalendarEventItem>>>()
        // Calls are made one after another in the order of the filter's facility ids, so the pairs
        // keep that order.
        for (facilityId in filter.facilityIds) {
            val response =
                repository.calendarService.getCalendarEvents(
                    facilityId,
                    date.startOfDay(),
                    date.endOfDay(),
                    null
                )

            if (response is ApiSuccess) {
                list.add(Pair(facilityId, response.data))
            }
        }
        if (list.count() > 0) return ApiResult.success(list)
        // No facility returned events
        return ApiError("")
    }

    override suspend fun saveCallResult(item: List<Pair<String, List<CalendarEventItem>>>) {
        for (facilityEvent in item)
            // Each facility's events are stored under its id with the fetch date; items whose
            // mapping returns null are dropped.
            repository.calendarStorage.addOrUpdateCalendarEvents(
                facilityEvent.first, date,
                facilityEvent.second.mapNotNull{ it.toCalendarEventFromSearch(facilityEvent.first) },
                eventTypes
            )
    }

    // Fetch again unless fresh cached events exist and none of them is marked as not participating
    override suspend fun shouldFetch(data: List<CalendarEvent>?): Boolean =
        data?.run {
            isEmpty() || data[0].isOutdated || none { it.userStatus == UserStatus.NotParticipant }
        } ?: true


    override suspend fun loadFromDb(): List<CalendarEvent> =
        repository.calendarStorage.getCalendarEventsFiltered(
            filter,
            date,
            eventTypes
        )
}
