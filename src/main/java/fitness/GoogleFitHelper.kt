/*
 * Reads the signed-in user's Google Fit step counts since the last stored sync time and uploads
 * them as walking activities with estimated distance, duration and calories. requestFitPermissions
 * either asks for read access to step data or, if access is already granted, starts
 * syncFromAccount directly. A permission request answers through onPermissionResult, which starts
 * the same sync. syncFromAccount queries the history client in daily buckets, then on an IO
 * coroutine turns each data set into tracked activities via saveCaloriesFromSteps and advances the
 * stored sync time after a successful upload. syncState, exposed read-only by getSyncState, is set
 * true when a sync starts and false when no account is found after a permission result.
 */
package fitness

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import calories.CalorieCalculator
import math.MathUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.solnotor.mywellness.sdk.android.training.model.CaloriesTrackerSourceTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityBuilder
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityType
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiClient
import resource.ApiSuccess
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

class GoogleFitHelper(private val context: Context) : PermissionResultListener {

    companion object {
        /**
         * Tags the permission request so onPermissionResult can ignore results for other request
         * codes.
         */
        private const val GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 125
    }

    /**
     * Writes every data point of the set to the info log, with its start and end times and each
     * field value; it has no other effect.
     */
    private fun logDataSet(dataSet: DataSet) {

        Log.i(
            "GoogleFitHelper",
            "Data returned for Data type: " + dataSet.dataType.name
        )
        val dateFormat = DateFormat.getTimeInstance()

        for (dp in dataSet.dataPoints) {
            Log.i("GoogleFitHelper", "Data point:")
            Log.i("GoogleFitHelper", "\tType: " + dp.dataType.name)
            Log.i(
                "GoogleFitHelper",
                "\tStart: " + dateFormat.format(dp.getStartTime(TimeUnit.MILLISECONDS))
            )
            Log.i("GoogleFitHelper", "\tEnd: " + dateFormat.format(dp.getEndTime(TimeUnit.MILLISECONDS)))
            for (field in dp.dataType.fields) {
                Log.i(
                    "GoogleFitHelper",
                    "\tField: " + field.name.toString() + " Value: " + dp.getValue(field)
                )
            }
        }
    }

    /**
     * Builds one walking activity per data point and uploads them all in one call. Returns true
     * only when the API answers ApiSuccess with value true; an empty data set or any other result
     * gives false. Each point is read as a step count, so the set must carry Field.FIELD_STEPS.
     */
    private fun saveCaloriesFromSteps(dataSet: DataSet, weight: Double): Boolean {
        val dataPoints = dataSet.dataPoints

        val builderList = mutableListOf<TrackedActivityBuilder>()

        dataPoints.forEach {
            val stepCount = it.getValue(Field.FIELD_STEPS).asInt()
            // estimated distance in meters and walking speed in m/s
            var distance = 0.78f * stepCount
            var speed = 1.39f
            // The heart rate comes from the fixed speed, so every point gets the same heart rate
            // and level; only steps, distance, duration and calories change with the count.
            val heartRate =
                MathUtils.atLeast(CalorieCalculator.heartRateForSpeed(speed.toDouble()), 0.0)
            if (speed <= 0f) {
                speed = 1.4f
            }
            if (distance <= 0f) {
                distance = stepCount * 0.7f
            }
            val startDate = Date(it.getStartTime(TimeUnit.MILLISECONDS))
            // duration in seconds
            val duration = (distance / speed).toInt()
            val level = CalorieCalculator.levelForHeartRate(heartRate)
            var caloriePerSec =
                CalorieCalculator.calories(level, duration, weight)

            // A result of exactly zero is replaced by 1 before rounding.
            if (caloriePerSec == 0f) {
                caloriePerSec = 1f
            }

            val caloriePerMin = CalorieCalculator.caloriesPerMinute(caloriePerSec, weight)
            // The bpm field is filled from the computed heart rate, truncated toward zero.
            val bpm = heartRate.toInt()
            builderList.add(
                TrackedActivityBuilder()
                    .id(UUID.randomUUID().toString())
                    .source(CaloriesTrackerSourceTypes.GoogleFit)
                    .type(TrackedActivityType.Walking)
                    .date(startDate)
                    .duration(duration)
                    .calories(caloriePerSec.roundToInt())
                    .bpm(bpm)
                    .steps(stepCount)
                    .distance(distance.roundToInt())
                    .level(level)
            )
        }
        if (builderList.isNotEmpty()) {
            // A new client with the default SDK version config is built on each call. The save
            // runs on the caller's thread, which is the IO coroutine in syncFromAccount.
            val api = ApiClient(
                context,
                SdkVersionConfig.DEFAULT
            )
            val result = api.saveTrackedActivities(builderList)
            if (result is ApiSuccess<*> && result.value == true) {
                Log.d("GoogleFitHelper", "fetchData, saved")
                return true
            }
        }

        return false

    }

    /**
     * Passing CoroutineExceptionHandler.Key as the key lets the coroutine context find this
     * element as its exception handler. An uncaught failure in the sync coroutine is therefore
     * printed rather than passed to the thread's default handler.
     */
    class SyncExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }

    }


    /**
     * Stays null until the first sync attempt or permission result.
     */
    private var syncState: MutableLiveData<Boolean> = MutableLiveData()


    private fun syncFromAccount(googleSignInAccount: GoogleSignInAccount) {
        // LiveData.value must be assigned on the main thread, so this method has to be called from
        // it.
        syncState.value = true
        val userStorage = UserStorage(context)
        val syncTime = userStorage.getLastGoogleFitSync()
        val newSyncTime = Calendar.getInstance().timeInMillis
        // Nothing is queried when the clock has not moved past the stored sync time.
        if (newSyncTime > syncTime) {

            // Aggregating into one-day buckets yields one data set per day in the range, each
            // holding the summed step count.
            val readRequest: DataReadRequest = DataReadRequest.Builder()
                .aggregate(DataType.TYPE_STEP_COUNT_DELTA, DataType.AGGREGATE_STEP_COUNT_DELTA)
                .bucketByTime(1, TimeUnit.DAYS)
                .setTimeRange(syncTime, newSyncTime, TimeUnit.MILLISECONDS)
                .build()

            Fitness.getHistoryClient(
                context,
                googleSignInAccount
            )
                .readData(readRequest)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d("GoogleFitHelper", "task successful")
                        // A null result ends the sync without logging.
                        task.result?.let { dataReadResponse ->
                            val scope = CoroutineScope(Dispatchers.IO)
                            scope.launch(SyncExceptionHandler(CoroutineExceptionHandler)) {
                                // Falls back to 70.0 when no profile, body measures or weight is
                                // stored.
                                val weight = userStorage.getUserProfile()?.bodyMeasures?.weight ?: 70.0
                                // Bucketed results are preferred; the flat dataSets list is read
                                // only when there are no buckets.
                                if (dataReadResponse.buckets.size > 0) {
                                    Log.d(
                                        "GoogleFitHelper",
                                        "Number of returned buckets of DataSets is: " + dataReadResponse.buckets.size
                                    )
                                    for (bucket in dataReadResponse.buckets) {
                                        for (googleFitDataSet in bucket.dataSets) {
                                            logDataSet(googleFitDataSet)
                                            val saved = saveCaloriesFromSteps(googleFitDataSet, weight)
                                            if (saved) {
                                                // Each successful upload stores the query's end
                                                // time, so the next sync starts where this query
                                                // ended.
                                                userStorage.setLastGoogleFitSync(Date(newSyncTime))
                                            }
                                        }
                                    }
                                } else if (dataReadResponse.dataSets.size > 0) {
                                    Log.d(
                                        "GoogleFitHelper",
                                        "Number of returned DataSets is: " + dataReadResponse.dataSets.size
                                    )
                                    for (googleFitDataSet in dataReadResponse.dataSets) {
                                        logDataSet(googleFitDataSet)
                                        val saved = saveCaloriesFromSteps(googleFitDataSet, weight)
                                        if (saved) {
                                            userStorage.setLastGoogleFitSync(Date(newSyncTime))
                                        }
                                    }
                                } else {
                                    Log.d("GoogleFitHelper", "No Data to sync")
                                }
                            }

                        }
                    } else {
                        Log.e("GoogleFitHelper", "task error or canceled", task.exception)
                    }
                }
        }

    }

    /**
     * Reacts only to this helper's request code. With no signed-in account the state is set false
     * and no sync runs.
     */
    override fun onPermissionResult(requestCode: Int) {


        if (requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
            val account = GoogleSignIn.getLastSignedInAccount(context)
            if (account != null) {
                syncFromAccount(account)
            } else {
                syncState.value = false
            }

        }

    }

    /**
     * Requests read access to step deltas and their aggregate. If access is missing and activity
     * is null, nothing happens and syncState is unchanged.
     */
    fun requestFitPermissions(activity: Activity?) {

        val fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .build()

        if (!GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(context), fitnessOptions
            )
        ) {

            if (activity != null) {
                GoogleSignIn.requestPermissions(
                    activity,
                    GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                    GoogleSignIn.getLastSignedInAccount(context),
                    fitnessOptions
                )
            }

        } else {
            // The !! throws if hasPermissions succeeded without a last signed-in account.
            val account = GoogleSignIn.getLastSignedInAccount(context)!!
            syncFromAccount(account)
        }
    }


    /**
     * Returns the state as read-only LiveData so observers cannot change it.
     */
    fun getSyncState(): LiveData<Boolean> {
        return syncState
    }


}
