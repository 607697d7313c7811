/*
 * Declares Retrofit endpoints for facility details and app access links, all resolved from the
 * host root because every path starts with a slash.
 */
package app.api.enduser

import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.core.model.TgAppAccessLink
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FacilityApi {

    @GET("/v2/enduser/facility/GetTgAppAccessLink")
    suspend fun getTgAppAccessLink(): Response<TgAppAccessLink>


    /**
     * Retrofit omits null query values, so a caller may identify the facility by id, by URL, or by
     * both.
     */
    @GET("/v2/enduser/facility/detail")
    suspend fun getFacilityDetails(
        @Query("facilityId") facilityId: String? = null,
        @Query("facilityUrl") facilityUrl: String? = null
    ): Response<Facility>

    @GET("/v2/enduser/facility/GetTgAppAccessLinkByFacility")
    suspend fun getTgAppAccessLinkByFacility(
        @Query("facilityId") facilityId: String
    ): Response<TgAppAccessLink>

}
