/*
 * Retrofit interface for joining and leaving a meeting, reading its details, status and attendees,
 * and finding the nearest media region. Every call returns a Retrofit Response, so HTTP errors
 * come back as values the caller must check rather than as exceptions. The paths start with a
 * slash, so they resolve from the base URL's host root and drop any path in the base URL.
 */
package app.meeting

import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeesResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfoResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinRequest
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.MediaRegion
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.UnJoinResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface MeetingApi {

    /**
     * Retrofit rejects a null body argument, so callers must pass some non-null value here.
     */
    @PUT("/meeting/{meetingId}/unjoin")
    suspend fun unjoinMeeting(
        @Path("meetingId")
        meetingId: String,
        @Body
        none: Any?,
    ): Response<BaseResponse<UnJoinResponse>>

    @PUT("/meeting/{meetingId}/join")
    suspend fun joinMeeting(
        @Path("meetingId")
        meetingId: String,
        @Body
        joinRequest: JoinRequest,
    ): Response<BaseResponse<JoinInfoResponse>>

    /**
     * The absolute URL replaces the base URL for this call, and the response is not wrapped in
     * BaseResponse.
     */
    @GET("https://nearest-media-region.l.chime.aws")
    suspend fun getNearestMediaRegion(): Response<MediaRegion>

    @GET("/meeting/{meetingId}/attendees")
    suspend fun getAttendees(@Path("meetingId") meetingId: String): Response<BaseResponse<AttendeesResponse>>

    @GET("/meeting/{meetingId}/status")
    suspend fun getMeetingStatus(@Path("meetingId") meetingId: String): Response<BaseResponse<Status>>

    @GET("/meeting/{meetingId}")
    suspend fun getMeeting(@Path("meetingId") meetingId: String): Response<BaseResponse<Meeting>>

}
