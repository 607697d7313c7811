/*
 * Retrofit service for booking actions on a calendar event. Each call is a suspend POST to a path
 * under /core/calendarevent/{calendarEventId} and sends a BookInput body. It returns the raw
 * Response, so callers check the HTTP status before reading the BaseResponse payload.
 */
package remote.api

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar.BookInput
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BookingApi {
    /**
     * Removes a booking from the waiting list of the Calendar Event.
     */
    @POST("/core/calendarevent/{calendarEventId}/removefromwaitinglist")
    suspend fun removeFromWaitingList(
        @Path("calendarEventId") classId: String,
        @Body bookInput: BookInput
    ): Response<BaseResponse<String>>

    /**
     * Books the Calendar Event.
     */
    @POST("/core/calendarevent/{calendarEventId}/book")
    suspend fun bookEvent(
        @Path("calendarEventId") calendarEventId: String,
        @Body bookInput: BookInput
    ): Response<BaseResponse<String>>

    /**
     * Unbooks the Calendar Event.
     */
    @POST("/core/calendarevent/{calendarEventId}/unbook")
    suspend fun unbookEvent(
        @Path("calendarEventId") calendarEventId: String,
        @Body bookInput: BookInput
    ): Response<BaseResponse<String>>
}
