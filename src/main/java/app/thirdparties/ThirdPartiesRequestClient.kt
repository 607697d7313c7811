package app.thirdparties

import app.network.ApiClient

/**
 * The third-parties service client on the thirdparties service address; the login service sets
 * its headers and logging.
 */
class ThirdPartiesRequestClient private constructor(url: String) : ApiClient(url) {

    companion object {
        @Volatile
        private var instance: ThirdPartiesRequestClient? = null

        // Once an instance exists it is returned as is and url is ignored.
        fun getOrCreate(url: String): ThirdPartiesRequestClient {
            return instance ?: synchronized(this) {
                instance ?: ThirdPartiesRequestClient(url).also { instance = it }
            }
        }
    }
}
