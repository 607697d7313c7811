package app.network.client

import app.notifications.api.NotificationApi

/** The social service client (notifications) on the social service address; one per process. */
class ApiClient private constructor(url: String) : app.network.ApiClient(url) {
    internal val api: NotificationApi = retrofit.create(NotificationApi::class.java)

    companion object {
        @Volatile
        private var instance: ApiClient? = null

        fun getInstance(): ApiClient? = instance

        // Once an instance exists it is returned as is and url is ignored.
        fun initialize(url: String): ApiClient {
            return instance ?: synchronized(this) {
                instance ?: ApiClient(url).also { instance = it }
            }
        }
    }
}
