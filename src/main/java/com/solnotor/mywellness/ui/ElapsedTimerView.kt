/*
 * Counts up elapsed time as text, one second per tick, starting from whatever value setTimer last
 * stored. A java.util.Timer fires every second on its own thread and posts each step to the view's
 * message queue. There currentTime is advanced, reformatted and reported through onTick. stopTimer
 * runs before each start and on detach, and attaching restarts counting when autoStartWhenAttached
 * is set.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.util.AttributeSet
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ElapsedTimerView : SolnotorTextView {
    var postfix: String = ""
    var prefix: String = ""
    /**
     * Elapsed milliseconds. Stopping the timer keeps this value, so a later start continues from
     * it.
     */
    var currentTime: Long = 0L
        private set
    var autoStartWhenAttached: Boolean = false
    var onTick: ((Long) -> Unit)? = null
    private val lock = Any()
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr)

    private fun updateText() {
        val elapsedHours = TimeUnit.MILLISECONDS.toHours(currentTime)
        val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTime)
        val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(currentTime)
        // Hours are shown only when nonzero. For 3,725,000 ms that is 1 hour, 62 minus 60 minutes
        // and 3725 minus 3720 seconds, shown as 01:02:05.
        val time = if (elapsedHours > 0)
            String.format(
                "%02d:%02d:%02d",
                elapsedHours,
                elapsedMinutes - TimeUnit.HOURS.toMinutes(
                    elapsedHours
                ),
                elapsedSeconds - TimeUnit.MINUTES.toSeconds(
                    elapsedMinutes
                )
            )
        else String.format(
            "%02d:%02d",
            elapsedMinutes - TimeUnit.HOURS.toMinutes(
                elapsedHours
            ),
            elapsedSeconds - TimeUnit.MINUTES.toSeconds(
                elapsedMinutes
            )
        )
        text = "${if (prefix.isBlank()) "" else "$prefix "}${time}${if (postfix.isBlank()) "" else " $postfix"}"
    }

    fun startTimer() {
        stopTimer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Each step is posted rather than run on the timer's thread, so the text is set on
                // the view's own thread.
                post {
                    synchronized(lock) { // Execute at the same time only in that context the rest are queued
                        currentTime += 1000
                        updateText()
                        onTick?.invoke(currentTime)
                    }
                }
            }
        }
        timer = Timer().apply {
            // With zero initial delay, the first second is added right after start, and one more
            // follows each second.
            scheduleAtFixedRate(timerTask, 0, 1000)
        }
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoStartWhenAttached) startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTimer()
    }

    fun setTimer(time: Long) {
        synchronized(lock) { // Execute at the same time only in that context the rest are queued
            currentTime = time
            updateText()
        }
    }
}
