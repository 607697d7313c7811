package app.notifications.api

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import retrofit2.Call as b_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.HTTP as h_2
import retrofit2.http.POST as o_2

/**
 * Internal, so only this module can call these endpoints.
 */
internal interface NotificationApi {

    @f_2("notifications")
    fun getNotifications(): b_2<BaseResponse<List<Notification>>>

    @f_2("notifications/unread")
    fun getUnreadNotifications(): b_2<BaseResponse<NotificationUnread>>

    /**
     * Shares the "notifications" path with the list call; only the annotation differs.
     */
    @o_2(value = "notifications")
    fun updateNotifications(@a_2 updated: NotificationList): b_2<BaseResponse<NotificationUpdatedList>>

    /**
     * hasBody = true is needed so the deleted list is sent with the DELETE.
     */
    @h_2(method = "DELETE", path = "notifications", hasBody = true)
    fun deleteNotifications(@a_2 deleted: NotificationList): b_2<BaseResponse<NotificationDeletedList>>
}
