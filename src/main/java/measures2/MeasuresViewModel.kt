/*
 * Supplies results data to its screens: latest biometric measures, calories and time totals, trend
 * and day lists, personal records and a two-week activity summary. Three repositories are built
 * directly from the application. In init, private MediatorLiveData fields are attached to
 * repository LiveData through addResourceWithStatus. totals combines the calories and time sources
 * and clears loading when it produces a pair. refresh reloads the results repository and sets
 * saveEnabled to true, which the fragment uses to rebuild its list.
 */
package measures2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.sync.UserRepository
import biometric.BiometricDescriptor
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.results.data.local.ResultsStorage
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import extensions.sum
import app.network.api.addResourceMapped
import app.network.api.addResourceWithStatus
import measures.MeasuresRepository
import app.network.api.MeasuresService
import preferences.AppPreferences
import resource.Resource
import resource.ResultCallback
import app.measures.ResultsRepository
import analytics.AnalyticsTracker
import api.ApiClient
import utils.getDayOfMonth
import java.util.Calendar

class MeasuresViewModel(application: Application) : AndroidViewModel(application) {

    private var resultsRepository: ResultsRepository = ResultsRepository(ResultsStorage(), MeasuresService(application, SdkVersionConfig.DEFAULT))
    private var activityRepository = UserRepository(
        application,
        AppPreferences.getPreferences(
            application
        ),
        UserStorage(application),
        ApiClient(application, SdkVersionConfig.DEFAULT)
    )
    private var measuresRepository = MeasuresRepository(
        MeasuresStorage(application),
        MeasuresService(application, SdkVersionConfig.DEFAULT)
    )

    /**
     * Set to true in init and set back to false only when totals maps a pair.
     */
    private val _loading = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    val measures: LiveData<Resource<MeasuresRepository.LastMeasures>> get() = measuresRepository.getLastMeasures()

    private val caloriesPerWeek = MediatorLiveData<Int>()
    private val timeSpentPerDay = MediatorLiveData<Int>()
    /**
     * Both values are asserted non-null. postValue lets the loading flag be cleared from any
     * thread.
     */
    val totals = addResourceMapped(caloriesPerWeek, timeSpentPerDay) { calories, duration ->
        val pair = Pair(calories!!, duration!!)
        _loading.postValue(false)
        pair
    }

    private val _measuresDays = MediatorLiveData<List<Int>>()
    val measuresDays: LiveData<List<Int>> = _measuresDays

    private val _measures = MediatorLiveData<List<Int>>()
    val measures2: LiveData<List<Int>> = _measures

    private val _calories = MutableLiveData<Int>()
    val calories: MutableLiveData<Int> get() = _calories

    private val _duration = MutableLiveData<Int>()
    val duration: MutableLiveData<Int> get() = _duration

    private val _isFacilityReady = MediatorLiveData<Boolean>()
    /**
     * Reads true when no value has arrived, including when no facility is selected and no source
     * was ever attached.
     */
    val isFacilityReady: Boolean get() = _isFacilityReady.value ?: true

    private val _challenges = MediatorLiveData<List<Challenge>>()
    /**
     * Picks the challenge with the greatest `when`. An empty list maps to null.
     */
    val latestRecord: LiveData<Challenge> = _challenges.map { items -> items.maxByOrNull { it.`when` } } as LiveData<Challenge>

    /**
     * Being selectable here means being a favourite in the measures repository.
     */
    fun isSelectable(item: BiometricDescriptor) = measuresRepository.isFavorite(item.descriptorId)

    private val _saveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = _saveEnabled

    fun getActivities(): LiveData<Resource<List<Activity>>> {
        // Two-week range ending now
        val end = Calendar.getInstance().time
        val calendar = Calendar.getInstance()
        // Today minus 13 days up to now gives a 14-day window, for example the 7th through the
        // 20th at the same clock time.
        calendar.add(Calendar.DAY_OF_MONTH, -13)
        val start = calendar.time

        val result: MediatorLiveData<Resource<List<Activity>>> = MediatorLiveData()
        // Starts in loading so observers see a pending state before the repository answers.
        result.value = Resource.loading()

        result.addSource(activityRepository.getActivities(start, end, true),
            object : ResultCallback<List<Activity>>() {
                override fun onSuccess(data: List<Activity>) {
                    val day = Calendar.getInstance().time.getDayOfMonth()
                    val list = data.filter { it.day == day }
                    // Both totals sum every activity in the window. The duration is
                    // integer-divided by 60, so 150 becomes 2.
                    _calories.value = sum(data, PhysicalPropertyTypes.Calories)
                    _duration.value = sum(data, PhysicalPropertyTypes.Duration) / 60
                    // Set after calories and duration, so their observers already hold the new
                    // totals when success arrives.
                    result.value = Resource.success(data)
                }

                override fun onError(data: List<Activity>?, message: String) {
                    // Passes along any data the repository supplied with the error.
                    result.value = Resource.error(message, data)
                }
            })

        return result
    }

    /**
     * Triggers four results loads and then flags saveEnabled, which prompts the fragment to
     * re-observe the measures.
     */
    fun refresh() {
        resultsRepository.loadLatestValue()
        resultsRepository.loadLatestDay()
        resultsRepository.loadTrend()
        resultsRepository.loadDays()
        _saveEnabled.value = true
    }

    init {
        // Loading is marked before any source is attached, so it reads true until totals first
        // emits.
        _loading.value = true
        caloriesPerWeek.addResourceWithStatus(resultsRepository.loadLatestValue())
        timeSpentPerDay.addResourceWithStatus(resultsRepository.loadLatestDay())
        // The facility check runs only when a facility is selected. Otherwise isFacilityReady
        // keeps its default of true.
        if (AnalyticsTracker.isFacilitySelected()) {
            _isFacilityReady.addResourceWithStatus(
                activityRepository.hasFacilityUserActions(AnalyticsTracker.SELECTED_FACILITY_ID)
            )
        }
        _measures.addResourceWithStatus(resultsRepository.loadTrend())
        _measuresDays.addResourceWithStatus(resultsRepository.loadDays())
        _challenges.addResourceWithStatus(activityRepository.getPersonalRecords())
    }
}
