package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import api.TrainingProgramApi
import app.training.TrainingRepository
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.common.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.training.model.ActivityItem
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.user.activity.add.AddActivityLocation
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import java.util.Calendar
import java.util.Date

/**
 * A manual result for one catalogue activity: the activity with its properties is loaded, the user
 * sets day, time, place, duration and one more property (distance or calories), and save sends it
 * as a performed activity of the selected facility.
 */
class AddActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TrainingRepository(
        TrainingProgramStorage(application),
        TrainingProgramApi(application, SdkVersionConfig)
    )

    private var physicalActivityId: String? = null

    private val refreshing = MediatorLiveData<Boolean>()
    val isRefreshing: LiveData<Boolean> = refreshing

    /** (true, message) when the result can't be saved; the message may be empty. */
    private val validationData = MutableLiveData<Pair<Boolean, String?>>()
    val validation: LiveData<Pair<Boolean, String?>> = validationData

    private val activityData = MediatorLiveData<ActivityItem>()
    val activity: LiveData<ActivityItem> = activityData

    private val timeData = MutableLiveData<Date>()
    val time: LiveData<Date> = timeData

    private val locationData = MutableLiveData<AddActivityLocation>()
    val location: LiveData<AddActivityLocation> = locationData

    private val durationData = MutableLiveData<PhysicalProperty>()
    val duration: LiveData<PhysicalProperty> = durationData

    /** The second property of the result (distance or calories), the one besides the duration. */
    private val caloriesData = MutableLiveData<PhysicalProperty>()
    val calories: LiveData<PhysicalProperty> = caloriesData

    private val resultData = MediatorLiveData<ActivitySearchResult>()
    val result: LiveData<ActivitySearchResult> = resultData

    fun load(activityId: String) {
        physicalActivityId = activityId
        val source = repository.loadTrackingActivity(activityId)
        activityData.addSource(source) { resource ->
            refreshing.value = resource.status == Status.LOADING
            when (resource.status) {
                Status.SUCCESS -> resource.data?.activity?.let { item ->
                    activityData.value = item
                    item.properties.map { it.property }.let { properties ->
                        properties.firstOrNull { it.physicalProperty == PhysicalPropertyTypes.Duration }
                            ?.let { durationData.value = it.copy() }
                        properties.firstOrNull { it.physicalProperty in SECOND_PROPERTIES }
                            ?.let { caloriesData.value = it.copy() }
                    }
                }
                Status.ERROR -> validationData.value = Pair(true, resource.message)
                else -> Unit
            }
        }
    }

    /** The property the second field edits. */
    fun selectProperty(property: PhysicalProperty) {
        caloriesData.value = property
    }

    /** The duration, as the picker set it. */
    fun setProperty(property: PhysicalProperty) {
        durationData.value = property
    }

    /** The day of [calendar], keeping the time of day already set. */
    fun setDate(calendar: Calendar) {
        val current = Calendar.getInstance().apply { time = timeData.value ?: calendar.time }
        timeData.value = Calendar.getInstance().apply {
            time = calendar.time
            set(Calendar.HOUR_OF_DAY, current.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, current.get(Calendar.MINUTE))
        }.time
    }

    fun setTime(hour: Int, minute: Int) {
        timeData.value = Calendar.getInstance().apply {
            time = timeData.value ?: Date()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.time
    }

    fun setLocation(location: AddActivityLocation) {
        locationData.value = location
    }

    /**
     * Sends the result. A result needs the activity, a duration above zero and a time that is not
     * in the future; otherwise the validation reports it and nothing is sent.
     */
    fun save() {
        val activityId = physicalActivityId
        val performedOn = timeData.value ?: Date()
        val duration = durationData.value
        if (activityId == null || duration == null || duration.displayValue <= 0.0 || performedOn.after(Date())) {
            validationData.value = Pair(true, null)
            return
        }
        val properties = listOfNotNull(duration, caloriesData.value).map { property ->
            BodyMeasures().apply {
                physicalProperty = property.physicalProperty
                measureUnit = property.unitOfMeasure
                // The duration is shown in minutes and sent in its unit, whole seconds.
                value = if (property.physicalProperty == PhysicalPropertyTypes.Duration) Math.round(property.displayValue * 60).toDouble() else property.displayValue
            }
        }
        val source = repository.trackPerformedActivity(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            activityId,
            locationData.value?.let { it == AddActivityLocation.Gym },
            performedOn,
            properties
        )
        resultData.addSource(source) { resource ->
            refreshing.value = resource.status == Status.LOADING
            when (resource.status) {
                Status.SUCCESS -> {
                    resultData.removeSource(source)
                    resource.data?.let { resultData.value = it }
                }
                Status.ERROR -> {
                    resultData.removeSource(source)
                    validationData.value = Pair(true, resource.message)
                }
                else -> Unit
            }
        }
    }

    private companion object {
        val SECOND_PROPERTIES = listOf(
            PhysicalPropertyTypes.HDistance,
            PhysicalPropertyTypes.RowingDistance,
            PhysicalPropertyTypes.Calories
        )
    }
}
