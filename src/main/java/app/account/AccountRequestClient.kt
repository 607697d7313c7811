package app.account

import app.network.ApiClient

/**
 * The account service client: [AccountApi] on the account service address.
 */
class AccountRequestClient(url: String) : ApiClient(url) {
    val rawRequests: AccountApi = retrofit.create(AccountApi::class.java)

    /** The same requests, under the name the login service uses. */
    val accountApi: AccountApi get() = rawRequests

    companion object {
        @Volatile
        private var instance: AccountRequestClient? = null

        fun getInstance(): AccountRequestClient? = instance

        // Once an instance exists it is returned as is and url is ignored.
        fun getOrCreate(url: String): AccountRequestClient {
            return instance ?: synchronized(this) {
                instance ?: AccountRequestClient(url).also { instance = it }
            }
        }
    }
}
