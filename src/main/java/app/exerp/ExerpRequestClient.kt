package app.exerp

import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.apis.client.exrp.model.AccessCard
import remote.api.AccessCardApi
import retrofit2.Call

/**
 * The Exerp (ERP) service client on the api_exerp service address: the access-card lookup.
 */
class ExerpRequestClient private constructor(url: String) : ApiClient(url) {
    val accessCardApi: AccessCardRequests = AccessCardRequests(retrofit.create(AccessCardApi::class.java))

    /** [AccessCardApi] under the argument names the login service passes. */
    class AccessCardRequests(private val api: AccessCardApi) {
        fun getAccessCard(customerKey: String, barcode: String, surname: String, birthdate: Int?): Call<AccessCard> =
            api.getAccessCard(customerKey = customerKey, accessCardId = barcode, lastName = surname, partitionDateOfBirth = birthdate)
    }

    companion object {
        @Volatile
        private var instance: ExerpRequestClient? = null

        // Once an instance exists it is returned as is and url is ignored.
        fun getOrCreate(url: String): ExerpRequestClient {
            return instance ?: synchronized(this) {
                instance ?: ExerpRequestClient(url).also { instance = it }
            }
        }
    }
}
