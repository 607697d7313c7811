/*
 * Draws a team challenge's standings as one text row per team. The rows are built afresh on each
 * bind, and the user's team is marked with a tick.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.Participant
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

/** The standings of a team challenge: the teams by place, the user's team marked. */
open class TeamChallengeStandingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun bind(challenge: Challenge, teamId: String?, teams: List<Participant>, listener: TeamChallengeListener) {
        // Clears the rows of an earlier bind, so calling bind again replaces the list instead of
        // adding to it.
        removeAllViews()
        teams.forEachIndexed { index, team ->
            val row = MyWellnessTextView(context)
            // The place is the index plus one. The tick needs a non-null team id that equals
            // teamId.
            row.text = "${index + 1}. ${team.name ?: ""}" + if (team.id != null && team.id == teamId) " \u2713" else ""
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
