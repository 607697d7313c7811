/*
 * Loads one calendar event, keyed by facility, event id and event number, from storage and
 * refreshes it from the event detail call when it is missing or outdated. The detail response is
 * mapped with its status message and booked flag and then stored through add-or-update.
 */
package calendar

import cache.CachedNetworkResource
import com.solnotor.mywellness.sdk.android.core.model.ItemDetailsResult as CalendarEventDetail
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import mapper.toCalendarEventFromSearch
import resource.ApiResult

class CalendarEventDetailSync(
    shouldFetch: Boolean,
    private val repository: CalendarEventRepository,
    private val facilityId: String,
    private val eventId: String,
    private val eventNumber: Int,
    private val withDetails: Boolean
) : CachedNetworkResource<CalendarEvent, CalendarEventDetail>(shouldFetch) {

    override suspend fun shouldFetch(data: CalendarEvent?): Boolean = data == null || data.isOutdated

    override suspend fun saveCallResult(item: CalendarEventDetail) {
        // A response without item details, or one whose mapping yields null, leaves storage
        // untouched; a missing booked flag counts as not booked.
        item.itemDetails?.let {
            it.toCalendarEventFromSearch(
                facilityId, item.statusMessage, item.booked ?: false)?.let { event ->
                repository.calendarStorage.addOrUpdateCalendarEvent(event)
            }
        }
    }

    override suspend fun createCall(): ApiResult<CalendarEventDetail> = repository.calendarService.getCalendarEvent(
        eventId,
        eventNumber,
        withDetails
    )

    override suspend fun loadFromDb(): CalendarEvent? = repository.calendarStorage.getCalendarEvent(facilityId,
        eventId, eventNumber)
}
