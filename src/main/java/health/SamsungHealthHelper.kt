/*
 * Connects to a health data store, makes sure read access to step counts is granted, then reads
 * step rows newer than the stored sync time and uploads them as walking activities. connect
 * creates the store, and its connection listener either asks the user for permission or goes
 * straight to fetchData, posting the outcome to the returned LiveData. fetchData's result listener
 * converts the rows on an IO coroutine, saves them through the API client and, after a confirmed
 * save, moves the sync point forward. The shared store field is set only by connect, so fetchData
 * relies on connect having run first.
 */
package health

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.CaloriesTrackerSourceTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityBuilder
import com.solnotor.mywellness.sdk.android.training.model.TrackedActivityType
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.ApiClient
import resource.ApiSuccess
import android.content.DialogInterface
import extensions.showAlertDialog as showDialog
import logging.logD as logMessage
import calories.ActivityCalculator
import math.MathUtils as NumberUtils

class SamsungHealthHelper(val context: Context) {
    /**
     * Replaced on every connect call and read by the listener callbacks and by fetchData; reading
     * it before connect has assigned it throws.
     */
    private lateinit var store: HealthDataStore

    /**
     * Outcome posted by connect: Success once fetching has been started, Failure with the error
     * result when the connection failed, or Failure without one when permission was refused or
     * could not be requested.
     */
    sealed class ConnectResult {
        object Success : ConnectResult()
        class Failure(private val errorResult: HealthConnectionErrorResult? = null) :
            ConnectResult() {
            /**
             * onResolved runs when the user presses the positive button, whether or not the error
             * could actually be resolved.
             */
            fun showError(activity: Activity, onResolved: ((DialogInterface) -> Unit)? = null) {
                // A Failure without an error result, as posted for permission problems, gets only
                // the generic message with an OK button, then returns.
                val errorResult = errorResult ?: run {
                    activity.showDialog(
                        message = R.string.samsung_health_error,
                        positiveButton = R.string.common_ok,
                        onPositive = onResolved
                    )
                    return
                }
                val errorCode = errorResult.errorCode
                // Each listed error code picks its own message; any other code falls back to the
                // generic message.
                val message = when(errorCode) {
                    2 -> R.string.samsung_health_not_installed
                    4 -> R.string.samsung_health_old
                    6 -> R.string.samsung_health_disabled
                    9 -> R.string.samsung_health_policy
                    else -> R.string.samsung_health_error
                }
                // When this showDialog call returns null, a second dialog with the generic message
                // and an OK button is shown instead.
                if (activity.showDialog(
                        message = message,
                        positiveButton = R.string.common_resolve,
                        onPositive = { dialog ->
                            if (errorResult.hasResolution()) {
                                // resolve is attempted only when the error reports a resolution;
                                // onResolved is invoked either way.
                                errorResult.resolve(activity)
                            }
                            onResolved?.invoke(dialog)
                        }
                    ) == null) {
                    activity.showDialog(
                        message = R.string.samsung_health_error,
                        positiveButton = R.string.common_ok,
                        onPositive = onResolved
                    )
                }
            }
        }
    }

    /**
     * A null activity skips the permission request, so fetchData runs even if permissions are
     * missing.
     */
    fun connect(activity: Activity?): LiveData<ConnectResult> {
        val result = MutableLiveData<ConnectResult>()
        store = HealthDataStore(
            context,
            object : HealthDataStore.ConnectionListener {
                override fun onConnected() {
                    Log.d(TAG, "connect, onConnected")
                    // Permission is requested only when a key is missing and an activity is
                    // available to host the request; otherwise fetching starts directly.
                    if (!hasAllPermissions(store) && activity != null) {
                        val listener = HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> { permissionResult ->
                            Log.d(TAG, "HealthResultHolder.ResultListener $permissionResult")
                            // Any refused key counts as failure. Success is posted right after
                            // fetchData starts the asynchronous read, not after the upload
                            // completes.
                            if (permissionResult.resultMap.values.contains(false)) {
                                result.value = ConnectResult.Failure()
                                store.disconnectService()
                            } else {
                                fetchData()
                                result.value = ConnectResult.Success
                            }
                        }
                        // If the request throws, the listener is never registered, so failure is
                        // reported and the store released here.
                        if (!tryRequestPermissions(activity, store, listener)) {
                            result.value = ConnectResult.Failure()
                            store.disconnectService()
                        }
                    } else {
                        fetchData()
                        result.value = ConnectResult.Success
                    }
                }

                override fun onConnectionFailed(errorResult: HealthConnectionErrorResult) {
                    Log.d(TAG, "connect, onConnectionFailed $errorResult")
                    result.value = ConnectResult.Failure(errorResult)
                    store.disconnectService()
                }

                // Only releases the store; no ConnectResult is posted from this callback.
                override fun onDisconnected() {
                    Log.d(TAG, "connect, onDisconnected")
                    store.disconnectService()
                }
            })
        // Connecting is asynchronous: the returned LiveData stays empty until one of the listener
        // callbacks sets it.
        store.connectService()
        return result
    }

    private fun fetchData() {
        val userStorage = UserStorage(context)
        val lastSyncDate = userStorage.getLastSHealthSync()

        // The strict greater-than skips the row whose start time was saved as the sync point, so
        // that row is not uploaded again.
        val filter = HealthDataResolver.Filter.greaterThan("start_time", lastSyncDate)
        val request = HealthDataResolver.ReadRequest.Builder()
            .setDataType("com.samsung.health.step_count")
            .setFilter(filter)
            .setSort("start_time", HealthDataResolver.SortOrder.ASC)
            .build()

        try {
            // The read result arrives in a listener, and conversion and upload run on an IO
            // coroutine so the network call is off the callback thread. The outer catch covers
            // only building and dispatching the request, not errors inside the coroutine.
            HealthDataResolver(store, null).read(request).setResultListener { readResult ->
                CoroutineScope(Dispatchers.IO).launch(ErrorHandler()) {
                    Log.d(TAG, "fetchData, success ${readResult.status == HealthResultHolder.BaseResult.STATUS_SUCCESSFUL}")
                    if (readResult.status != HealthResultHolder.BaseResult.STATUS_SUCCESSFUL) {
                        store.disconnectService()
                        return@launch
                    }
                    val profile = userStorage.getUserProfile()
                    val bodyMeasures = profile?.bodyMeasures
                    // A missing profile, body measures or weight falls back to 70.0 for the
                    // efficiency calculation.
                    val weight = bodyMeasures?.weight ?: 70.0
                    var cursor: Cursor? = null
                    try {
                        // A null result cursor throws here and lands in the catch below. The
                        // cursor variable stays null, so the finally block skips close but still
                        // disconnects.
                        cursor = readResult.resultCursor!!
                        val trackedActivities = ArrayList<TrackedActivityBuilder>()
                        var lastStartDate: Date? = null
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val stepCount = cursor.getInt(cursor.getColumnIndex("count"))
                            var speed = cursor.getFloat(cursor.getColumnIndex("speed"))
                            var distance = cursor.getFloat(cursor.getColumnIndex("distance"))
                            var calories = cursor.getFloat(cursor.getColumnIndex("calorie"))
                            val timestamp = Date(cursor.getLong(cursor.getColumnIndex("start_time")))

                            // default values
                            if (calories == 0F) calories = 1F
                            // Example: a row with 1000 steps, zero speed and zero distance becomes
                            // speed 1.4 and distance 0.7 × 1000 = 700.
                            if (speed <= 0F) speed = 1.4F
                            if (distance <= 0F) distance = 0.7F * stepCount

                            // Duration is distance over speed scaled to milliseconds. For the
                            // example, 700 / 1.4 × 1000 gives about 500000 ms, and the conversion
                            // to seconds below truncates rather than rounds.
                            val durationMillis = (distance / speed * 1000).toLong()
                            val paceMinKm = ActivityCalculator.speedToPace(speed.toDouble())
                            val minValue = 0.0
                            // Pace is clamped to no lower than 0.0 before rounding.
                            val correctedPace = ActivityCalculator.round(NumberUtils.atLeast(paceMinKm, minValue))
                            // Efficiency is derived from the row's calories and the user's weight,
                            // then truncated to an Int.
                            val efficiency = ActivityCalculator.computeEfficiency(calories, weight).toInt()
                            val trackedActivity = TrackedActivityBuilder()
                                .id(UUID.randomUUID().toString())
                                .source(CaloriesTrackerSourceTypes.SHealth)
                                .activityType(TrackedActivityType.Walking)
                                .startDate(timestamp)
                                .duration(TimeUnit.MILLISECONDS.toSeconds(durationMillis).toInt())
                                .calories(calories.roundToInt())
                                .efficiency(efficiency)
                                .steps(stepCount)
                                .distance(distance.roundToInt())
                                .pace(correctedPace)
                            trackedActivities.add(trackedActivity)
                            // Rows arrive in ascending start_time, so after the loop this holds
                            // the newest start time that was read.
                            lastStartDate = timestamp
                            cursor.moveToNext()
                        }
                        // With no new rows nothing is sent, and the sync point is left unchanged.
                        if (trackedActivities.isNotEmpty()) {
                            val response = ApiClient(context, SdkVersionConfig.DEFAULT).saveTrackedActivities(trackedActivities)
                            // The sync point advances only when the API reports success with a
                            // true payload; otherwise the same rows match the filter again on the
                            // next connect.
                            if (response is ApiSuccess<*> && response.data as Boolean) {
                                Log.d(TAG, "fetchData, saved")
                                // The new sync point is the start time of the last row read.
                                lastStartDate?.let { userStorage.setLastSHealthSync(it) }
                            }
                        }
                    } catch (ex: Exception) {
                        Log.e(TAG, "fetchData while parsing the data", ex)
                    } finally {
                        // Runs whether or not conversion succeeded: the cursor is closed if one
                        // was obtained, and the store is released after every read that reached
                        // this coroutine.
                        cursor?.close()
                        store.disconnectService()
                    }
                }
            }
        } catch (ex: Exception) {
            Log.e(TAG, "fetchData error init HealthDataResolver", ex)
            store.disconnectService()
        }
    }

    /**
     * Holds a single key, read access to step counts. Both the permission check and the permission
     * request use this set.
     */
    private fun getPermissionKeys(): Set<HealthPermissionManager.PermissionKey> {
        val permKeys = HashSet<HealthPermissionManager.PermissionKey>()
        permKeys.add(HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ))
        return permKeys
    }

    /**
     * An exception from the check is logged and treated as a missing permission, which makes
     * connect request it when an activity is present.
     */
    private fun hasAllPermissions(mStore: HealthDataStore): Boolean {
        return try {
            val pmsManager = HealthPermissionManager(mStore)
            val resultMap = pmsManager.isPermissionAcquired(getPermissionKeys())
            !resultMap.values.contains(false)
        } catch (ex: Exception) {
            logMessage("isPermissionAcquired fails. $ex")
            false
        }
    }

    /**
     * Returns true once the request has been dispatched; whether keys were granted or refused
     * arrives later through listener.
     */
    private fun tryRequestPermissions(
        activity: Activity,
        mStore: HealthDataStore,
        listener: HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>
    ): Boolean {
        return try {
            val pmsManager = HealthPermissionManager(mStore)
            pmsManager.requestPermissions(getPermissionKeys(), activity).setResultListener(listener)
            true
        } catch (ex: Exception) {
            logMessage("requestPermission fails. $ex")
            false
        }
    }

    /**
     * Added to the fetch coroutine's context, so an uncaught exception there is printed as a stack
     * trace instead of reaching the default handler.
     */
    private class ErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "SamsungHealthHelper"
    }
}
