/*
 * Loads four measures (latest value, latest day, trend and days), each into its own LiveData of
 * Resource. Every load method first publishes a loading state on the calling thread. It then runs
 * the blocking service call on the disk executor and posts success or error. Repeated calls return
 * the same LiveData object, so an existing observer sees each reload.
 */
package app.measures

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.base.BaseRepository
import com.solnotor.mywellness.results.data.local.ResultsStorage
import resource.ApiSuccess
import common.AppExecutors
import resource.Resource
import app.network.api.MeasuresService
import utils.findLatest
import java.util.Calendar
import java.util.Date

class ResultsRepository(measuresStorage: ResultsStorage, measuresService: MeasuresService) :
    BaseRepository<ResultsStorage, MeasuresService>(measuresStorage, measuresService) {

    private val days: MutableLiveData<Resource<List<Int>>> = MutableLiveData()
    private val trend: MutableLiveData<Resource<List<Int>>> = MutableLiveData()
    private val latestDay = MutableLiveData<Resource<Int>>()
    private val latestValue = MutableLiveData<Resource<Int>>()

    fun loadLatestValue(): LiveData<Resource<Int>> {
        // setValue requires the main thread, so every load method must be called from it.
        latestValue.setValue(Resource.loading())
        AppExecutors.diskIO().execute { fetchLatestValue() }
        return latestValue
    }

    fun loadLatestDay(): LiveData<Resource<Int>> {
        latestDay.setValue(Resource.loading())
        AppExecutors.diskIO().execute { fetchLatestDay() }
        return latestDay
    }

    /**
     * The defaults are computed on each call: from is fourteen days before now, and to is now.
     */
    fun loadTrend(from: Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }.time,
                  to: Date = Date()): LiveData<Resource<List<Int>>> {
        trend.setValue(Resource.loading())
        AppExecutors.diskIO().execute { fetchTrend(from, to) }
        return trend
    }

    fun loadDays(from: Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -14) }.time,
                 to: Date = Date()): LiveData<Resource<List<Int>>> {
        days.setValue(Resource.loading())
        AppExecutors.diskIO().execute { fetchDays(from, to) }
        return days
    }

    private fun fetchLatestValue() {
        // Any response other than ApiSuccess becomes an error with an empty message and no data.
        when (val response = service.getLatestValue()) {
            is ApiSuccess -> latestValue.postValue(Resource.success(response.body))
            else -> latestValue.postValue(Resource.error("", null))
        }
    }

    private fun fetchLatestDay() {
        when (val response = service.getLatestDay()) {
            is ApiSuccess -> {
                val latestResp = response.body
                val list = latestResp.days
                // Yields null when findLatest returns nothing or its entry has no value. That case
                // is reported as an error, not as success.
                val day = list.findLatest()?.value
                if (day != null) {
                    latestDay.postValue(Resource.success(day.toInt()))
                } else {
                    latestDay.postValue(Resource.error("", null))
                }
            }
            else -> latestDay.postValue(Resource.error("", null))
        }
    }

    private fun fetchTrend(from: Date, to: Date) {
        // Keeps the order of the movergyTrend entries and publishes only their values.
        when (val response = service.getTrend(from, to)) {
            is ApiSuccess -> trend.postValue(Resource.success(response.body.movergyTrend.map { it.value }))
            else -> trend.postValue(Resource.error("", null))
        }
    }

    private fun fetchDays(from: Date, to: Date) {
        // Same mapping as fetchTrend, applied to the response's days list.
        when (val response = service.getDays(from, to)) {
            is ApiSuccess -> days.postValue(Resource.success(response.body.days.map { it.value }))
            else -> days.postValue(Resource.error("", null))
        }
    }

    companion object
}
