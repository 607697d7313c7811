package app.sync

import android.accounts.Account
import android.content.Context
import android.content.SyncResult
import android.util.Log
import api.ApiClient
import app.workout.WorkoutRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import resource.ApiError
import resource.ApiSuccess
import utils.DateUtils2

/**
 * Brings the signed-in user's workouts on the device up to date: the training plan of the
 * selected facility with its workouts, and the workout session under way, are read from the
 * backend and stored in [WorkoutRepository], with the time of the sync. Runs on the calling thread.
 */
object WorkoutSyncer {

    private const val TAG = "WorkoutSyncer"

    /**
     * Returns whether the workouts were synced. Without an account or a selected facility nothing
     * is read; a failed call counts as an I/O error in [syncResult] and leaves the stored workouts.
     * Without [syncTrainingPlan] only the current workout session is read.
     */
    @JvmStatic
    @JvmOverloads
    fun sync(context: Context, account: Account?, syncResult: SyncResult, syncTrainingPlan: Boolean = true): Boolean {
        if (account == null) return false
        val facilityId = FacilityStorage(context).getSelectedFacilityPublicProfile()?.facilityId
        if (facilityId.isNullOrBlank()) return false

        val repository = WorkoutRepository.get(context)
        val client = ApiClient(context.applicationContext, SdkVersionConfig)
        val sessionSynced = when (val session = client.getCurrentWorkoutSession(facilityId)) {
            is ApiSuccess -> {
                repository.currentWorkoutSession = session.data
                true
            }
            is ApiError -> {
                Log.w(TAG, "current workout not synced: ${session.message}")
                syncResult.stats.numIoExceptions++
                false
            }
        }
        if (!syncTrainingPlan) return sessionSynced
        return when (val response = client.getTrainingPlan(facilityId)) {
            is ApiSuccess -> {
                val plan = response.data
                repository.saveTrainingPlan(plan)
                repository.clearWorkouts()
                plan.workouts?.let { repository.saveWorkouts(it) }
                repository.lastSyncDate = DateUtils2.format(DateUtils2.now())
                syncResult.stats.numUpdates++
                true
            }
            is ApiError -> {
                Log.w(TAG, "training plan not synced: ${response.message}")
                syncResult.stats.numIoExceptions++
                false
            }
        }
    }
}
