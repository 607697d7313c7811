package app.request

import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The training service's QR code requests, created on app.client.RequestClient's Retrofit
 * instance.
 */
interface QrCodeRequest {
    /** Joins the facility of the equipment whose QR code was scanned; the reply describes it. */
    @POST("/v2/enduser/qrcode/Join")
    suspend fun joinByQrCode(@Query("qrCode") qrCode: String): Response<BaseResponse<QrCodeResponse>>
}
