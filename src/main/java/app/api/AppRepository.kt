package app.api

import app.network.api.toResource
import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import resource.Resource

/** The service calls the feature view models share through BaseViewModel.getRepository: the member's entrance access code at a facility (api service). */
class AppRepository(private val service: ApiService) {

    suspend fun getAccessCode(facilityId: String): Resource<AccessCodeResponse> =
        service.getFacilityAccessCode(facilityId).toResource()

    /** Whether the scanned access [qrCode] lets this device ([deviceId]) in at one of [facilityIds]. */
    suspend fun checkQrCode(qrCode: String, deviceId: String?, facilityIds: List<String>): Resource<Pair<QrCodeAccessCodeResultType, QrCodeAccessCodeResponse?>> =
        service.checkQrCodeFacilityAccess(qrCode, deviceId.orEmpty(), facilityIds).toResource()
}
