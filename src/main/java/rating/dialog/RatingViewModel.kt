package rating.dialog

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.features.rating.model.ARatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo

class RatingViewModel : BaseViewModel() {

    /**
     * Sends the class and trainer stars for what [info] names; true once the backend took them,
     * false on an error (loading gives no value).
     */
    fun submitRating(context: Context, info: ARatingActionInfo, classRating: Int, trainerRating: Int): LiveData<Boolean> =
        when (info) {
            is ClassRatingActionInfo -> getCalendarRepository(context)
                .saveRating(info.eventId, info.partitionDate, trainerRating, classRating, "")
            else -> null
        }?.let { result ->
            val answer = MediatorLiveData<Boolean>()
            answer.addSource(result) {
                if (it.status == Status.SUCCESS) answer.value = true
                else if (it.status == Status.ERROR) answer.value = false
            }
            answer
        } ?: MutableLiveData(false)
}
