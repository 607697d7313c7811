/*
 * Declares one Retrofit call that posts a SearchEquipmentRequest with the token as the
 * authorization header value. It returns EquipmentCategories without a BaseResponse wrapper.
 */
package app.cms.api

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.sdk.android.apis.model.cms.SearchEquipmentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface EquipmentApi {

    @POST("api/equipment/search")
    suspend fun searchEquipment(
        @Header("authorization") token: String,
        @Body request: SearchEquipmentRequest
    ): Response<EquipmentCategories>
}
