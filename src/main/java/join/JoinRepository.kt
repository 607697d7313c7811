package join

import app.network.api.toResource
import app.trainings.TrainingsService
import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import resource.Resource

/**
 * Joins a facility through the training service (by the QR code of one of its machines).
 */
class JoinRepository(
    private val service: TrainingsService,
    @Suppress("UNUSED_PARAMETER") storage: FacilityStorage
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun joinByQrCode(qrCodeValue: String): Resource<BaseResponse<QrCodeResponse?>?>? =
        service.joinFacilityByEquipmentQrCode(qrCodeValue).toResource { it as BaseResponse<QrCodeResponse?> }
}
