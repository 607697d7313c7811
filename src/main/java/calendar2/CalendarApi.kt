/*
 * Declares the Retrofit endpoints for booking, unbooking and searching classes, plus a
 * live-streaming notification. Book, unbook and search return the raw ResponseBody, so the caller
 * decodes both success and error bodies itself, as CalendarClass does.
 */
package calendar2

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.NotifyUserInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BookInput
import com.solnotor.mywellness.sdk.android.apis.client.core.model.UnbookInput
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CalendarApi {

    @POST("/v2/enduser/class/Unbook")
    suspend fun unbook(@Body input: UnbookInput): Response<ResponseBody>

    @GET("/v2/enduser/class/Search")
    suspend fun search(
        @Query("LoadParticipants") loadParticipants: Boolean?,
        @Query("EventTypes") eventTypes: String?,
        @Query("StaffId") staffId: String?,
        @Query("RoleId") roleId: String?,
        @Query("RoomId") roomId: String?,
        @Query("LiveEvent") liveEvent: String?,
        @Query("ShowParticipantDetails") showParticipantDetails: Boolean?,
        @Query("ShowAlsoEventsWithSyncErrors") showAlsoEventsWithSyncErrors: Boolean?,
        @Query("FacilityId") facilityId: String?,
        @Query("EventTypeId") eventTypeId: String?,
        @Query("FromDate") fromDate: String?,
        @Query("ToDate") toDate: String?,
        @Query("From") from: Int?,
        @Query("To") to: Int?,
    ): Response<ResponseBody>

    @POST("/v2/enduser/class/Book")
    suspend fun book(@Body input: BookInput): Response<ResponseBody>

    @POST("v2/enduser/class/NotifyUserAboutLiveStreamingEvent")
    suspend fun notifyUserAboutLiveStreamingEvent(@Body body: NotifyUserInput): Response<Unit>

}
