/*
 * Loads one tracking activity for an id and a date through the network-bound flow. It reads the
 * stored activity first and fetches from the service only when none is stored. The fetched
 * TrainingActivity is converted with toTrainingActivity(id) into the stored TrackingActivity type.
 */
package app.sync

import com.solnotor.mywellness.sdk.android.training.model.TrainingActivity
import mapper.toTrainingActivity
import tracking.TrackingActivity
import resource.ApiResult
import resource.NetworkBoundResource
import java.util.Date

class TrackingActivityResource(
    shouldFetch: Boolean,
    private val userRepository: UserRepository2,
    private val id: String,
    private val date: Date
) : NetworkBoundResource<TrackingActivity, TrainingActivity>(shouldFetch){

    override suspend fun createCall(): ApiResult<TrainingActivity> {
        return userRepository.getService().getTrainingActivity(id, date)
    }

    override suspend fun loadFromDb() = userRepository.dataStorage.getTrackingActivity(id, date)

    /**
     * Conversion is needed because the service type and the stored type differ; the id is passed
     * so the stored activity is linked to the requested id.
     */
    override suspend fun saveCallResult(item: TrainingActivity) {
        val activity = item.toTrainingActivity(id)
        userRepository.dataStorage.addTrackingActivity(activity)
    }

    /**
     * Once an activity is stored for this id and date, it is never fetched again.
     */
    override fun shouldFetch(data: TrackingActivity?): Boolean {
        return data == null
    }
}
