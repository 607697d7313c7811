package app.api

import app.network.api.toResource
import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import resource.Resource

/** The member's entrance access code at a facility, from the api service. */
class AccessCodeRepository(private val service: ApiService) {

    suspend fun getAccessCode(facilityId: String): Resource<AccessCodeResponse> =
        service.getFacilityAccessCode(facilityId).toResource()
}
