package client

import app.network.ApiClient

/** The api service client (facility access) on the mywellness api address; one per process. */
class ServiceClient private constructor(address: String) : ApiClient(address) {
    val facilityAccessApi: FacilityAccessApi = retrofit.create(FacilityAccessApi::class.java)
    val accessCodeApi: AccessCodeApi = retrofit.create(AccessCodeApi::class.java)

    companion object {
        @Volatile
        private var instance: ServiceClient? = null

        fun getInstance(): ServiceClient? = instance

        // Once an instance exists it is returned as is and address is ignored.
        fun create(address: String): ServiceClient {
            return instance ?: synchronized(this) {
                instance ?: ServiceClient(address).also { instance = it }
            }
        }
    }
}
