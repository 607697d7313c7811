package app.iot.client

import app.iot.events.EventsApi
import app.network.ApiClient

/** The IoT service client (event publishing) on the iot service address; one shared at a time. */
class IotClient private constructor(url: String) : ApiClient(url) {

    fun createEventsApi(): EventsApi = retrofit.create(EventsApi::class.java)

    /** The shared client: replaced by [createClient], cleared by reset(null). */
    object Instance {
        @Volatile
        private var client: IotClient? = null

        fun get(): IotClient? = client

        fun reset(client: IotClient?) {
            this.client = client
        }

        /** Builds a client for [url] and makes it the shared one. */
        fun createClient(url: String): IotClient = IotClient(url).also { client = it }
    }
}
