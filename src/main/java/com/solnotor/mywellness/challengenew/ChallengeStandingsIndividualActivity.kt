/*
 * Shows an individual challenge's standings as a plain text list. createIntent puts the challenge
 * in the intent as Gson JSON, and onCreate decodes it, fills the title and hides the leaderboard
 * and show-all buttons. It then runs IndividualChallengeFetchTask through a WorkHelper, whose
 * callback either fills the list with RowsAdapter or hands the errors to showErrors. onPause and
 * onResume pass the screen's lifecycle on to that same helper.
 */
package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.BaseActivity
import app.binding.ChallengeStandingsBinding
import com.google.gson.Gson
import com.serte.backgroundfetch.StatusType
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import utils.ViewUtils
import work.WorkHelper

/** The standings of an individual challenge: every participant's place, name and score. */
class ChallengeStandingsIndividualActivity : BaseActivity() {

    private lateinit var workHelper: WorkHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChallengeStandingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The helper is created before the early return below, so the lateinit field is already
        // set on every path past this line.
        workHelper = WorkHelper(this)
        val challenge = Gson().fromJson(intent.getStringExtra(EXTRA_CHALLENGE), Challenge::class.java)
        // A missing extra decodes to null under Gson. No challenge, or a challenge without an id,
        // ends the screen before any fetch starts.
        val challengeId = challenge?.id ?: return finish()
        binding.teamsTitle.text = challenge.name
        ViewUtils.hide(binding.leaderboardButton)
        ViewUtils.hide(binding.showAllButton)
        binding.teamsRecyclerView.layoutManager = LinearLayoutManager(this)
        workHelper.execute(IndividualChallengeFetchTask(challengeId, 1, PAGE)) { result ->
            val data = result.data
            // Rows show only when the task ended without an exception, returned data, and that
            // data reports no errors. Every other case goes to showErrors, with null errors when
            // no data came back.
            if (result.status.type == StatusType.NO_ERRORS && data != null && !data.hasErrors) {
                binding.teamsRecyclerView.adapter = RowsAdapter(data.standings?.participants.orEmpty())
            } else {
                showErrors(data?.errors)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        workHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        workHelper.onResume()
    }

    private class RowsAdapter(private val rows: List<ChallengeParticipant>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // For example, place 3, a null name and the display value "12 km" give "3.  12 km",
            // with a double space. The place comes from the participant, not from the row index.
            val row = rows[position]
            (holder.itemView as TextView).text = "${row.position}. ${row.name ?: ""} ${row.counterDisplayValue}"
        }

        override fun getItemCount() = rows.size
    }

    companion object {
        private const val EXTRA_CHALLENGE = "extra_challenge"
        private const val EXTRA_IS_JOINED = "extra_is_joined"
        private const val PAGE = 100

        fun createIntent(context: Context, challenge: Challenge?, isJoined: Boolean): Intent =
            Intent(context, ChallengeStandingsIndividualActivity::class.java)
                .putExtra(EXTRA_CHALLENGE, Gson().toJson(challenge))
                .putExtra(EXTRA_IS_JOINED, isJoined)
    }
}
