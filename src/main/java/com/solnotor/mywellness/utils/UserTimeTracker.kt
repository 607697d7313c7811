/*
 * Counts elapsed time for an id in one-second ticks and saves the count in SharedPreferences named
 * after that id, so it survives recreation. start marks the tracker as running and schedules a
 * java.util.Timer only when the lifecycle is resumed. Lifecycle events reach it only if it is
 * registered as an observer: ON_PAUSE cancels the timer and saves the count, and ON_RESUME
 * restarts the timer if the tracker is still running. When hiddenStop is false, the pause time is
 * saved and the gap is added on resume, so time spent in the background counts. Each tick posts to
 * LiveData, and ticking stops once the optional maximum is reached.
 */
package com.solnotor.mywellness.utils

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import utils.Logger

internal class UserTimeTracker(
    private val context: Context,
    val id: String,
    private val lifecycle: Lifecycle,
    private val hiddenStop: Boolean = true
) : LifecycleObserver {

    /**
     * Null means no limit.
     */
    private var maxMillis: Long? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private var elapsedMillis = 0L

    /**
     * The file name includes the id, so trackers with different ids keep separate counts.
     */
    private val preferences = context.getSharedPreferences(getPreferencesName(id), Context.MODE_PRIVATE)

    /**
     * Can be true while no timer exists, as during a pause; onResume uses it to decide whether to
     * restart.
     */
    private var isRunning = false

    private val timeLiveData = MutableLiveData<Long>()

    private fun startTimer(shouldDelayStart: Boolean = false) {
        // Cancels any previous timer so that only one schedule ticks.
        stopTimer()

        // Observers get the current value before the first tick.
        timeLiveData.postValue(elapsedMillis)
        timerTask = object : TimerTask() {
            override fun run() {
                // A task that fires after stop returns without counting.
                if (!isRunning) {
                    return
                }
                synchronized(this@UserTimeTracker) {
                    Logger.d(this, "TimerTask [$id] :: run $elapsedMillis", TAG)
                    val maxMillis = maxMillis
                    // With maxMillis 3000, ticks add up to 3000, and the next tick sees 3000 >=
                    // 3000 and calls stop from the timer's own thread.
                    if (maxMillis != null && elapsedMillis >= maxMillis) {
                        stop()
                    } else {
                        // With no start delay, the first tick runs at once, so the count rises by
                        // 1000 immediately after start.
                        elapsedMillis += 1000
                        timeLiveData.postValue(elapsedMillis)
                    }
                }

            }
        }
        // Ticks every 1000 ms, after a 1000 ms delay when shouldDelayStart is true and at once
        // otherwise.
        timer = Timer().also { timer ->
            timer.scheduleAtFixedRate(timerTask!!, if (shouldDelayStart) 1000L else 0L, 1000L)
        }
    }

    private fun stopTimer(shouldStop: Boolean = false) {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    fun reset() {
        // Stops first so that no tick runs while the saved values are being cleared.
        stop()
        clearPreferences(context, id)
        elapsedMillis = 0
        // No limit, as init reads a cleared file, until setMaxMillis sets one.
        maxMillis = null
    }

    fun start(startFromBackground: Boolean) {
        isRunning = true
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // startFromBackground is the start delay; when the lifecycle is not resumed only the
            // flag is set, and onResume starts the timer later.
            startTimer(startFromBackground)
        }
    }

    fun stop() {
        isRunning = false
        stopTimer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Logger.e(this, "onPause")
        stopTimer()
        // The count is saved on every pause, so init can restore it.
        preferences.edit {
            putLong(PREF_USER_TIMER_MILLIS, elapsedMillis)
            if (!hiddenStop) {
                val now = Calendar.getInstance()
                putLong(PREF_PAUSE_TIMESTAMP, now.timeInMillis)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (isRunning) {
            if (!hiddenStop) {
                val preferenceTimestamp = preferences.getLong(PREF_PAUSE_TIMESTAMP, 0)
                // A stored 0 means there is no stamp. Otherwise, pausing at T and resuming at
                // T+30000 adds 30000 ms.
                val diff = if (preferenceTimestamp > 0) {
                    Calendar.getInstance().timeInMillis - preferenceTimestamp
                } else {
                    0L
                }
                elapsedMillis += diff
            }
            startTimer()
        }
        if (!hiddenStop) {
            // Removed even when the tracker is not running, so an old stamp is never added on a
            // later resume.
            preferences.edit { remove(PREF_PAUSE_TIMESTAMP) }
        }
    }

    fun getLiveData(): LiveData<Long> = timeLiveData
    fun getElapsedMillis(): Long = elapsedMillis
    fun getMaxMillis(): Long? = maxMillis

    fun setMaxMillis(maxMillis: Long?) {
        this.maxMillis = maxMillis
    }

    fun getIsRunning(): Boolean {
        return isRunning
    }

    companion object {
        private const val TAG = "UserTimeTracker"
        private const val PREF_USER_TIMER_MILLIS = "userTimerMills"
        private const val PREF_PAUSE_TIMESTAMP = "pref_pause_timestamp"

        private fun getPreferencesName(id: String) =
            "UserTimeTracker_$id"

        fun clearPreferences(context: Context, id: String) {
            context.getSharedPreferences(getPreferencesName(id), Context.MODE_PRIVATE).edit {
                clear()
            }
        }
    }

    init {
        elapsedMillis = preferences.getLong(PREF_USER_TIMER_MILLIS, 0)
        // Reads a separate key; zero or negative values mean no limit.
        maxMillis = preferences.getLong(PREF_USER_TIMER_MILLIS + "_MAX", 0)
            .run {
                if (this > 0) {
                    this
                } else {
                    null
                }
            }
    }
}
