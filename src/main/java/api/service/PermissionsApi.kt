package api.service

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The pay service's permissions, created on api.client.ApiClient's Retrofit instance. */
interface PermissionsApi {

    /** Whether the user may use item [entityItemId] of [entityId] on [referenceDate] (ISO-8601). */
    @GET("/v2/enduser/permission/HasPermission")
    suspend fun hasPermission(
        @Query("mode") mode: ExecutionMode,
        @Query("entityId") entityId: String,
        @Query("entityItemId") entityItemId: String,
        @Query("entityType") entityType: EntityType,
        @Query("referenceDate") referenceDate: String?
    ): Response<BaseResponse<PermissionInfo>>

    /** A success status means the facility sells through the app. */
    @GET("/v2/enduser/permission/CanShowPay")
    suspend fun canShowPay(): Response<Unit>
}
