/*
 * Shows a countdown as text that Android's CountDownTimer refreshes about once a second.
 * startTimer first cancels any running timer. Each tick then stores the remaining milliseconds and
 * reformats the label, and on finish onEnd is called and only the prefix and postfix stay. The
 * running timer is held in countDownTimer so that cancelTimer and detaching from the window can
 * stop it.
 */
package com.solnotor.mywellness.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.concurrent.TimeUnit

class CountDownTimerView : SolnotorTextView {

    var onEnd: (() -> Unit)? = null //Callback on end of timer
    var postfix : String = ""
    /**
     * Remaining time from the latest tick. It stays -1 until the first tick and is not reset on
     * finish or cancel.
     */
    var millisUntilFinished : Long = -1
        private set

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null)


    private var countDownTimer: CountDownTimer? = null
    var prefix: String = ""

    @SuppressLint("SetTextI18n")
    private fun updateText() {
        // Nothing is redrawn for zero or negative remaining time, so the last text stays until
        // onFinish replaces it.
        if (millisUntilFinished <= 0) return
        val diffInDays = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
        val diffInHours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        val diffInSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        // Each field is its total minus the larger unit's total. For 90,061,000 ms that is 25
        // hours minus 24, 1501 minutes minus 1500 and 90,061 seconds minus 90,060, shown as
        // 01:01:01:01. Days and hours are dropped when zero, so 125,000 ms shows 02:05.
        val time = when {
            diffInDays > 0 -> String.format(
                "%02d:%02d:%02d:%02d",
                diffInDays,
                diffInHours - TimeUnit.DAYS.toHours(diffInDays),
                diffInMinutes - TimeUnit.HOURS.toMinutes(diffInHours),
                diffInSeconds - TimeUnit.MINUTES.toSeconds(diffInMinutes)
            )

            diffInHours > 0 -> String.format(
                "%02d:%02d:%02d",
                diffInHours,
                diffInMinutes - TimeUnit.HOURS.toMinutes(diffInHours),
                diffInSeconds - TimeUnit.MINUTES.toSeconds(diffInMinutes)
            )

            else -> String.format(
                "%02d:%02d",
                diffInMinutes - TimeUnit.HOURS.toMinutes(diffInHours),
                diffInSeconds - TimeUnit.MINUTES.toSeconds(diffInMinutes)
            )
        }
        // A blank prefix or postfix adds neither text nor a space.
        text = "${if (prefix.isBlank()) "" else "$prefix "}${time}${if (postfix.isBlank()) "" else " $postfix"}"
    }

    /**
     * start timer
     * @param timerDuration timer duration
     */
    fun startTimer(timerDuration: Long) {
        // Cancelling first stops a previous timer from going on to update the text after a
        // restart.
        cancelTimer()
        object : CountDownTimer(timerDuration, 1000) {
            override fun onFinish() {
                onEnd?.invoke()
                cancelTimer()
                text = "${if (prefix.isBlank()) "" else "$prefix "}${""}${if (postfix.isBlank()) "" else " $postfix"}"
            }

            override fun onTick(millisUntilFinished: Long) {
                this@CountDownTimerView.millisUntilFinished = millisUntilFinished
                updateText()
            }
        }.apply {
            start()
            countDownTimer = this
        }
    }

    /**
     * cancel the current timer
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelTimer()
    }
}
