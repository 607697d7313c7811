/*
 * Declares Retrofit suspend calls for events: booking, cancelling, searching and fetching one
 * event. Each call sends the channel id in the x-mwapps-channelid header and returns a Response
 * around a BaseResponse.
 */
package app.cms.api

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventBookRequest
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventsSearchBody
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SearchEventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.UserBookingDetails
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.PUT

interface EventApi {

    /**
     * Booking and cancelling share the api/event/{id}/booking path. PUT with an EventBookRequest
     * books, and the DELETE below cancels, and both return UserBookingDetails.
     */
    @PUT("api/event/{id}/booking")
    suspend fun bookEvent(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") eventId: String,
        @Body body: EventBookRequest
    ): Response<BaseResponse<UserBookingDetails>>

    @DELETE("api/event/{id}/booking")
    suspend fun cancelEventBooking(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") eventId: String
    ): Response<BaseResponse<UserBookingDetails>>

    /**
     * Search is a POST, so the EventsSearchBody criteria travel in the body, and the result is a
     * list of SearchEventModel.
     */
    @POST("api/Event/search")
    suspend fun searchEvents(
        @Header("x-mwapps-channelid") channelId: String,
        @Body body: EventsSearchBody
    ): Response<BaseResponse<List<SearchEventModel>>>

    @GET("api/Event/{id}")
    suspend fun getEvent(
        @Header("x-mwapps-channelid") channelId: String,
        @Path("id") eventId: String
    ): Response<BaseResponse<EventModel>>
}
