/*
 * Caches one staff member's profile by id, loading it from storage and refetching when it is
 * missing or stale. saveCallResult copies the response into a new model, replacing each missing
 * field with an empty string or zero. It then stamps the model with the current time before
 * storing it.
 */
package calendar

import com.solnotor.mywellness.sdk.android.core.model.StaffDetails as StaffMember
import model.StaffItemModel
import resource.ApiResult
import resource.NetworkBoundResource
import java.util.Calendar

class StaffSync(
    shouldFetch: Boolean,
    private val repository: CalendarEventRepository,
    private val staffId: String
) : NetworkBoundResource<StaffItemModel, StaffMember>(shouldFetch){

    override suspend fun shouldFetch(data: StaffItemModel?): Boolean = data == null || data.isStale()

    override suspend fun saveCallResult(item: StaffMember) {
        try{
            // The stored id comes from the request rather than the response, so it matches the key
            // loadFromDb uses.
            val staffNew = StaffItemModel().apply {
                id = staffId
                name = item.name?:""
                firstName = item.profile?.firstName?:""
                lastName = item.profile?.lastName?:""
                email = item.profile?.email?:""
                rating = item.profile?.rating?:0.0
                age = item.profile?.age?:0
                photoUrl = item.profile?.photoUrl?:""
                role = item.profile?.role?:""
                lastUpdate = Calendar.getInstance().time
            }
            repository.calendarStorage.addOrUpdateStaff(staffNew)
        } catch (e: Exception) { }
    }

    override suspend fun createCall(): ApiResult<StaffMember> = repository.calendarService.getStaff(staffId)

    override suspend fun loadFromDb(): StaffItemModel? = repository.calendarStorage.getStaff(staffId)
}
