/*
 * Wraps a Retrofit-backed ApiClient to hand out the service API and fresh CalendarClass wrappers,
 * and keeps one shared client in the companion object. The shared instance is created lazily with
 * double-checked locking on a volatile field, while setInstance can replace or clear it at any
 * time.
 */
package app.calendar

import app.network.ApiClient
import calendar2.CalendarApi
import calendar2.CalendarClass
import calendar2.ServiceApi

class CalendarClient(url: String) : ApiClient(url) {

    @get:JvmName("serviceApi") val api: ServiceApi = retrofit.create(ServiceApi::class.java)

    fun getRawApi(): CalendarClass {
        val api1 = retrofit.create(CalendarApi::class.java)
        return CalendarClass(api1)
    }

    companion object {
        @Volatile
        private var instance: CalendarClient? = null

        fun getInstance(): CalendarClient? = instance

        /**
         * The url only matters when no instance exists yet, so a later call with a different url
         * still returns the earlier client.
         */
        fun getOrCreate(url: String): CalendarClient {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: CalendarClient(url).also { setInstance(it) }
            }
        }

        /** The same as [getOrCreate]. */
        fun create(url: String): CalendarClient = getOrCreate(url)

        fun setInstance(client: CalendarClient?) {
            instance = client
        }
    }

    fun getApi(): ServiceApi = api

    /** [getRawApi] as a property: a new CalendarClass on each read. */
    @get:JvmName("rawApiProperty") val rawApi: CalendarClass get() = getRawApi()
}
