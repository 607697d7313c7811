/*
 * Retrofit definition of the events endpoint: a PUT to events with a JSON body, suspended until
 * the raw Response with the publish result arrives.
 */
package app.iot.events

import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventRequest
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface EventsApi {

    @PUT("events")
    @Headers("Content-Type: application/json")
    suspend fun publishEvents(
        @Body body: PublishEventRequest
    ): Response<PublishEventsResponse>
}
