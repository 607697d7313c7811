/*
 * Wraps the social service's notification endpoints (delete, list, unread count and update) as
 * blocking calls that return an ApiResult instead of throwing. The constructor points the shared
 * ApiClient instance at the social_service_address resource. Each method then gets that instance,
 * sets the account name from the base class and runs the request synchronously with execute. It
 * turns the outcome into a success or an error. Because execute blocks until the server answers,
 * callers need to run these methods off the main thread.
 */
package app.notifications2

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.client.ApiClient
import resource.ApiResult

class NotificationService(
    context: Context,
    config: BaseApiClient.ClientConfig
) : BaseApiClient(context, config) {

    init {
        // Initializing in the constructor means the client instance exists before any method calls
        // getInstance.
        configureClient(ApiClient.initialize(context.getString(R.string.social_service_address).addScheme()))
    }

    fun deleteNotifications(notifications: NotificationList): ApiResult<BaseResponse<NotificationDeletedList>> =
        try {
            // Either !! throws NullPointerException if the client instance is missing or
            // accountName is null. The catch below turns that into an error result instead of a
            // crash. The account name is set again on every call because the client instance is
            // shared.
            val response = ApiClient.getInstance()!!.apply { setAccountName(this@NotificationService.accountName!!) }.api
                .deleteNotifications(notifications)
                .execute()
            // An unsuccessful HTTP status or a thrown exception produces an error. Otherwise the
            // body() is wrapped as success.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            // The body can be null, for example on an empty 204 response, and it is wrapped as a
            // success unchanged.
            ApiResult.success(response.body())
        } catch (e: Exception) {
            // e.message may be null, and toString then logs the text "null" instead of failing.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    fun getNotifications(): ApiResult<BaseResponse<List<Notification>>> =
        try {
            val response = ApiClient.getInstance()!!.apply { setAccountName(this@NotificationService.accountName!!) }.api
                .getNotifications()
                .execute()
            // isSuccessful covers codes 200 to 299. Any other code, such as 404, makes check throw
            // IllegalStateException("HTTP 404"), which the catch returns as an error.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            ApiResult.success(response.body())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    fun getUnreadCount(): ApiResult<BaseResponse<NotificationUnread>> =
        try {
            val response = ApiClient.getInstance()!!.apply { setAccountName(this@NotificationService.accountName!!) }.api
                .getUnreadNotifications()
                .execute()
            // Same flow as getNotifications, so an unread count only arrives as a success after a
            // 2xx response.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            ApiResult.success(response.body())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

    fun updateNotifications(notifications: NotificationList): ApiResult<BaseResponse<NotificationUpdatedList>> =
        try {
            val response = ApiClient.getInstance()!!.apply { setAccountName(this@NotificationService.accountName!!) }.api
                .updateNotifications(notifications)
                .execute()
            // Updating follows the same pattern as deletion: the list is sent as given and the
            // server's updated list is returned.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            ApiResult.success(response.body())
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }

}
