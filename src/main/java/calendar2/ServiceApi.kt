/*
 * Declares the Retrofit endpoints for service booking and participant lookup, the user's own
 * classes, class details and tasks. Unlike CalendarApi, every response here is typed, so the
 * configured converter decodes bodies directly and no manual parsing follows. All query parameters
 * are non-null, so each one is always sent.
 */
package calendar2

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.BookServiceResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassDetails
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ClassParticipant
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ParticipantsResponse
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceBookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.ServiceUnbookInput
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UnBookServiceResult
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.client.core.model.SearchEventResponseItem
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ServiceApi {

    /**
     * partitionDate goes out under the name Date as a string, and the start time is split into
     * separate hour and minute integers.
     */
    @GET("/v2/enduser/Service/GetParticipants")
    suspend fun getServiceParticipants(
        @Query("FacilityId") facilityId: String,
        @Query("ServiceCatalogId") serviceCatalogId: String,
        @Query("StaffId") staffId: String,
        @Query("Date") partitionDate: String,
        @Query("StartHour") startHour: Int,
        @Query("StartMinute") startMinute: Int
    ): Response<ParticipantsResponse>

    @POST("/v2/enduser/Service/Book")
    @Headers("X-MWAPPS-USELEGACYSTRUCTURE: true")
    suspend fun bookService(
        @Body input: ServiceBookInput
    ): Response<BaseResponse<BookServiceResult>>

    @POST("/v2/enduser/Service/Unbook")
    @Headers("X-MWAPPS-USELEGACYSTRUCTURE: true")
    suspend fun unbookService(
        @Body input: ServiceUnbookInput
    ): Response<BaseResponse<UnBookServiceResult>>

    /**
     * Query names are sent exactly as written; this one is lowercase fromDate, unlike FromDate in
     * CalendarApi.search.
     */
    @GET("/v2/enduser/class/MyClasses")
    suspend fun getMyClasses(
        @Query("fromDate") fromDate: String
    ): Response<List<SearchEventResponseItem>>

    /**
     * The eventId argument is sent under the query name classId.
     */
    @GET("/v2/enduser/class/Participants")
    suspend fun getClassParticipants(
        @Query("classId") eventId: String,
        @Query("Date") partitionDate: String
    ): Response<List<ClassParticipant>>

    /**
     * partitionDate is an Int here, while getClassParticipants takes it as a String under the name
     * Date.
     */
    @GET("/v2/enduser/class/Detail")
    @Headers("X-MWAPPS-USELEGACYSTRUCTURE: true")
    suspend fun getClassDetails(
        @Query("classId") classId: String,
        @Query("partitionDate") partitionDate: Int
    ): Response<BaseResponse<ClassDetails>>

    @GET("/v2/enduser/task/MyTasks")
    @Headers("X-MWAPPS-USELEGACYSTRUCTURE: true")
    suspend fun getMyTasks(
        @Query("FacilityId") facilityId: String
    ): Response<BaseResponse<List<UserTask>>>
}
