package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

/** The participants of a challenge: how many take part, and whether the user is one of them. */
open class ParticipantsChallengeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val countText = MyWellnessTextView(context)
    private var pictures: List<String?> = emptyList()

    init {
        orientation = VERTICAL
        addView(countText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The pictures of the top participants, in standings order. */
    fun setParticipantsPictures(pictures: List<String?>) {
        this.pictures = pictures
    }

    fun bindParticipants(count: Int, joined: Boolean) {
        countText.text = context.getString(R.string.challenge_participants_count, count.toString()) +
            if (joined) " \u2713" else ""
    }
}
