package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import java.util.concurrent.TimeUnit

/** The countdown of a challenge: a title and the time left until an instant. */
open class CountdownChallengeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleText = MyWellnessTextView(context)
    private val digitText = MyWellnessTextView(context)

    init {
        orientation = VERTICAL
        addView(titleText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(digitText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /** [target]: the instant counted down to, epoch milliseconds as text; shown as days, hours and minutes left. */
    fun setDigit(target: String) {
        val left = maxOf(0L, (target.toLongOrNull() ?: 0L) - System.currentTimeMillis())
        val days = TimeUnit.MILLISECONDS.toDays(left)
        val hours = TimeUnit.MILLISECONDS.toHours(left) % 24
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        digitText.text = String.format("%dd %02dh %02dm", days, hours, minutes)
    }
}
