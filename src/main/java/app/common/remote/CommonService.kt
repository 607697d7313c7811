/*
 * Sends a user's rating of a video-on-demand session to the IoT events endpoint as a single
 * published event. Construction first resets the shared IotClient instance, then builds a client
 * from the service address resource and hands it to the base class. saveVodRating later reads that
 * same shared instance, so it depends on that instance still being present when it runs.
 */
package app.common.remote

import android.content.Context
import android.util.Log
import resource.ApiResult
import app.iot.client.IotClient
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponseFromRetrofit
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEvent
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventRequest
import com.solnotor.mywellness.sdk.android.apis.client.iot.model.event.PublishEventsResponse
import java.util.Calendar

class CommonService(
    context: Context,
    private val facilityId: String,
    config: BaseApiClient.ClientConfig
    ) : BaseApiClient(context, config) {

    init {
        IotClient.Instance.reset(null)

        val address = context.getString(R.string.iot_service_address)
        configureClient(IotClient.Instance.createClient(address.addScheme()))
    }

    private fun createIotService(): IotClient {
        // The !! throws if the shared instance is absent; in saveVodRating that exception is
        // caught and returned as an error result.
        return IotClient.Instance.get()!!.withAccountName()
    }

    suspend fun saveVodRating(
        channelId: String?,
        vodId: String?,
        sessionId: String?,
        trainingId: String?,
        productRating: Int,
        trainerRating: Int
    ): ApiResult<PublishEventsResponse> {
        return try {
            val service = createIotService().createEventsApi()
            val commonService = service
            val extData = mapOf("trainingId" to trainingId)
            val additionalData = mapOf(
                "id" to vodId,
                "contentType" to "vod",
                "class" to productRating,
                "trainer" to trainerRating,
                "extData" to extData
            )
            val accountId = getAccountId()
            val instance: Calendar = Calendar.getInstance()
            // The single event carries the facility given at construction, the channel and session
            // ids, the current time in epoch milliseconds, and the ratings inside the additional
            // data map, with trainingId nested one level deeper under extData.
            val listOf = listOf(
                PublishEvent(
                    "content",
                    "rate",
                    additionalData,
                    sessionId,
                    null,
                    this.facilityId,
                    channelId,
                    instance.timeInMillis,
                    accountId
                )
            )
            return commonService.publishEvents(PublishEventRequest(listOf)).toApiResponseFromRetrofit()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }
}
