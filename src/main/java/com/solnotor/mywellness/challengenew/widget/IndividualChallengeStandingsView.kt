package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

/** The standings of an individual challenge, around the user: the challenge and the user's place. */
open class IndividualChallengeStandingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val text = MyWellnessTextView(context)

    init {
        orientation = VERTICAL
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** [position]: the user's place in the standings. */
    fun bind(challenge: Challenge, providerUserId: String, position: Int, listener: TeamChallengeListener) {
        text.text = "${challenge.name ?: ""}: $position"
    }
}
