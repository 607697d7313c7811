/*
 * Holds one shared UserApiClient per process and hands out AssessmentApi Retrofit services built
 * on the client's base URL.
 */
package user.api

import app.network.ApiClient
import assessment.api.AssessmentApi

class UserApiClient private constructor(url: String) : ApiClient(url) {

    fun createUserRequest(): AssessmentApi {
        return retrofit.create(AssessmentApi::class.java)
    }

    companion object {
        @Volatile
        private var instance: UserApiClient? = null

        fun getInstance(): UserApiClient? {
            return instance
        }

        fun setInstance(instance: UserApiClient?) {
            UserApiClient.instance = instance
        }

        /**
         * Double-checked locking on the volatile field. The url matters only on first creation;
         * afterwards the existing client is returned whatever url is passed, until setInstance
         * replaces or clears it.
         */
        fun getOrCreate(url: String): UserApiClient? {
            var client = getInstance()
            if (client == null) {
                synchronized(this) {
                    client = getInstance() ?: UserApiClient(url)
                    setInstance(client)
                }
            }
            return client
        }
    }
}
