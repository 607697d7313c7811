/*
 * Builds one meet service client per repository, configured by the base client. A single meeting
 * is exposed either as a suspend call or as LiveData that emits loading and then the result.
 */
package app.meeting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.network.ApiClient
import app.network.api.BaseApiClient
import app.network.api.addScheme
import app.network.api.toApiResponseFromBody
import app.network.api.toResource
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import kotlinx.coroutines.Dispatchers
import resource.Resource

/** The meetings of online classes, read from the meet service (res string meet_service_address). */
class MeetRepository(context: Context, config: ClientConfig) : BaseApiClient(context, config) {

    private class MeetClient(url: String) : ApiClient(baseUrl = url) {
        val meetings: MeetingApi = retrofit.create(MeetingApi::class.java)
    }

    /**
     * A scheme is added to the address resource before it becomes the Retrofit base address.
     */
    private val client = MeetClient(context.getString(R.string.meet_service_address).addScheme())
        .also { configureClient(it) }

    /**
     * The block runs on the IO dispatcher, keeping the network call off the main thread.
     */
    fun getMeeting(meetId: String): LiveData<Resource<Meeting>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(getMeetingSuspend(meetId))
    }

    suspend fun getMeetingSuspend(meetId: String): Resource<Meeting> = try {
        client.withAccountName().meetings.getMeeting(meetId).toApiResponseFromBody().toResource()
    } catch (e: Exception) {
        // Any exception, network failures included, becomes an error resource carrying only its
        // message.
        Resource.error(e.message)
    }
}
