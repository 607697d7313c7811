package app.network.api

import core.ApiRequester

/**
 * The requester every core service client of the app shares: the backend address, headers and
 * time-outs of [api.ApiConfiguration]; the session token travels on each request.
 */
class OAuthProvider private constructor() : ApiRequester() {

    companion object {
        @Volatile
        private var instance: OAuthProvider? = null

        @JvmStatic
        fun getInstance(): OAuthProvider = instance ?: synchronized(this) {
            instance ?: OAuthProvider().also { instance = it }
        }

        /** The same shared requester. */
        @JvmStatic
        fun current(): OAuthProvider = getInstance()
    }
}
