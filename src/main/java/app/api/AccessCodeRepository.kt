package app.api

import app.network.api.toResource
import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import resource.Resource

/** The member's access codes at the facilities, read from the api service on each call. */
class AccessCodeRepository(private val service: ApiService) {

    /** The user's access code (content, expiration, size) at [facilityId]. */
    suspend fun getAccessCode(facilityId: String): Resource<AccessCodeResponse> =
        service.getFacilityAccessCode(facilityId).toResource()
}
