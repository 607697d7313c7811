package app.api

import app.network.api.toResource
import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import resource.Resource
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import payments.PaymentsApi

/** The service calls the feature view models share through BaseViewModel.getRepository: the member's entrance access code at a facility (api service). */
class AppRepository(private val service: ApiService, private val payments: PaymentsApi) {

    /** A page of the products the selected facility sells (PaymentsApi.fetchProducts). */
    suspend fun fetchProducts(
        executionMode: ExecutionMode?,
        ownerId: String?,
        ownerType: EntityType?,
        isPackageApp: Boolean?,
        offset: Int,
        limit: Int,
        pageSize: Int,
        productTypes: String
    ) = payments.fetchProducts(executionMode, ownerId, ownerType, isPackageApp, offset, limit, pageSize, productTypes)

    suspend fun getAccessCode(facilityId: String): Resource<AccessCodeResponse> =
        service.getFacilityAccessCode(facilityId).toResource()

    /** Whether the scanned access [qrCode] lets this device ([deviceId]) in at one of [facilityIds]. */
    suspend fun checkQrCode(qrCode: String, deviceId: String?, facilityIds: List<String>): Resource<Pair<QrCodeAccessCodeResultType, QrCodeAccessCodeResponse?>> =
        service.checkQrCodeFacilityAccess(qrCode, deviceId.orEmpty(), facilityIds).toResource()
}
