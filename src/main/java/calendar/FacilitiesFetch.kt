/*
 * Loads the facilities of a chain from storage and refreshes them from the chain details call,
 * storing the mapped facilities together with the given event types.
 */
package calendar

import app.facility3.toFacilityModel
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent.EventType
import model.FacilityItemModel
import resource.ApiResult
import resource.NetworkBoundResource

class FacilitiesFetch(
    shouldFetch: Boolean,
    private val repository: CalendarEventRepository,
    private val chainId: String,
    private val eventTypes: Array<EventType>
) : NetworkBoundResource<List<FacilityItemModel>, List<Facility2>>(shouldFetch) {

    override suspend fun saveCallResult(item: List<Facility2>) =
        repository.calendarStorage.addOrUpdateFacilities(
            item.mapNotNull(Facility2::toFacilityModel),
            eventTypes
        )

    override suspend fun shouldFetch(data: List<FacilityItemModel>?): Boolean =
        data?.run { isEmpty() || get(0).active } ?: true

    override suspend fun createCall(): ApiResult<List<Facility2>> =
        repository.calendarService.getChainDetails(chainId)

    override suspend fun loadFromDb(): List<FacilityItemModel> =
        repository.calendarStorage.getCalendarEventFacilityListByChainId(chainId)
}
