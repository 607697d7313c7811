package app.facility

import app.network.ApiClient
import remote.api.BookingApi

/** The facility service's booking calls (book, unbook, waiting list) for remote facilities. */
class FacilityClient(url: String) : ApiClient(url) {

    val api: BookingApi = retrofit.create(BookingApi::class.java)

    companion object {
        @Volatile
        private var instance: FacilityClient? = null

        fun getInstance(): FacilityClient? = instance

        fun getOrCreate(url: String): FacilityClient {
            return getInstance() ?: synchronized(this) {
                instance ?: FacilityClient(url).also { instance = it }
            }
        }
    }
}
