package lc

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.data.base.BaseRepository
import app.network.api.toResource
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.apis.client.core.model.CountryInfo
import com.solnotor.mywellness.sdk.android.apis.client.core.model.ShareContactsInfo
import kotlinx.coroutines.Dispatchers
import mc.CoreApi
import resource.ApiError
import resource.ApiSuccess
import resource.Resource

/**
 * The core service's application data, the members' contact requests and the companion-app link.
 * Nothing is kept on the device: every call reads or writes the service.
 */
class CoreRepository(storage: CoreStorage, service: CoreApi) : BaseRepository<CoreStorage, CoreApi>(storage, service) {

    /** The countries the service knows, as one final resource (success or error). */
    suspend fun fetchCountryInfoList(): Resource<List<CountryInfo>> {
        return when (val response = service.getCountryInfoList()) {
            is ApiSuccess -> Resource.success(response.data)
            is ApiError -> Resource.error(response.message, null)
        }
    }

    /** Sends the member's request to be contacted by the facility [facilityId]. */
    fun submitContactRequest(
        marketing: Boolean, facilityId: String, email: String, phoneNumber: String, country: String, notes: String
    ): LiveData<Resource<Unit>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val info = ShareContactsInfo(marketing, facilityId, email, phoneNumber, country, notes)
        when (val response = service.saveShareContacts(info)) {
            is ApiSuccess -> emit(Resource.success(Unit))
            is ApiError -> emit(Resource.error(response.message, null))
        }
    }

    /** The link that opens the facility's companion app; an answer without one is empty. */
    suspend fun getTgAppLink(): Resource<String> =
        service.getTgAppAccessLink().toResource { it.url.orEmpty() }

    /** The link that opens the companion app at the facility [facilityId]; null when it has none. */
    suspend fun getAccessLink(facilityId: String): Resource<String?> =
        service.getTgAppAccessLinkByFacility(facilityId).toResource { it.url }
}
