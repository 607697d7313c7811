/*
 * Declares the Retrofit endpoints for reading, updating and deleting notifications. Each returns a
 * Call that the caller runs, with the payload wrapped in BaseResponse. The paths are relative, so
 * they resolve against the base URL of whichever Retrofit instance creates this interface.
 */
package app.notifications.api

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

internal interface NotificationApi {

    @GET("notifications")
    fun getNotifications(): Call<BaseResponse<List<Notification>>>

    @GET("notifications/unread")
    fun getUnreadNotifications(): Call<BaseResponse<NotificationUnread>>

    @POST(value = "notifications")
    fun updateNotifications(@Body updated: NotificationList): Call<BaseResponse<NotificationUpdatedList>>

    @HTTP(method = "DELETE", path = "notifications", hasBody = true)
    fun deleteNotifications(@Body deleted: NotificationList): Call<BaseResponse<NotificationDeletedList>>
}
