/*
 * Shows a team challenge's teams as a plain text list and marks the user's team. createIntent puts
 * the challenge (as Gson JSON) and the team id in the intent as extras. onCreate decodes them,
 * fills the title, hides the leaderboard and show-all buttons, and runs a fetch through a
 * WorkHelper. The helper's callback either fills RowsAdapter with the returned teams or hands the
 * errors to showErrors. onPause and onResume pass the lifecycle on to that helper.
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
import com.solnotor.mywellness.sdk.android.challenges.model.Participant
import utils.ViewUtils
import work.WorkHelper

/** The teams of a team challenge by place; the user's team ([EXTRA_TEAM_ID]) is marked. */
class ChallengeStandingsTeamActivity : BaseActivity() {

    private lateinit var workHelper: WorkHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChallengeStandingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        workHelper = WorkHelper(this)
        val challenge = Gson().fromJson(intent.getStringExtra(EXTRA_CHALLENGE), Challenge::class.java)
        // No challenge, or no challenge id, ends the screen before the fetch. A null team id only
        // leaves every row unmarked.
        val challengeId = challenge?.id ?: return finish()
        val teamId = intent.getStringExtra(EXTRA_TEAM_ID)
        binding.teamsTitle.text = challenge.name
        ViewUtils.hide(binding.leaderboardButton)
        ViewUtils.hide(binding.showAllButton)
        binding.teamsRecyclerView.layoutManager = LinearLayoutManager(this)
        workHelper.execute(IndividualChallengeFetchTask(challengeId, 1, PAGE)) { result ->
            val data = result.data
            // Only a run without an exception, whose data is present and free of errors, fills the
            // list. An empty or absent teams list gives an empty list, not an error.
            if (result.status.type == StatusType.NO_ERRORS && data != null && !data.hasErrors) {
                binding.teamsRecyclerView.adapter = RowsAdapter(data.standings?.teams.orEmpty(), teamId)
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

    private class RowsAdapter(private val teams: List<Participant>, private val teamId: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val team = teams[position]
            (holder.itemView as TextView).text = "${position + 1}. ${team.name ?: ""}" + if (team.id != null && team.id == teamId) " \u2713" else ""
        }

        override fun getItemCount() = teams.size
    }

    companion object {
        private const val EXTRA_CHALLENGE = "extra_challenge"
        private const val EXTRA_TEAM_ID = "extra_team_id"
        private const val PAGE = 100

        fun createIntent(context: Context, challenge: Challenge?, teamId: String?): Intent =
            Intent(context, ChallengeStandingsTeamActivity::class.java)
                .putExtra(EXTRA_CHALLENGE, Gson().toJson(challenge))
                .putExtra(EXTRA_TEAM_ID, teamId)
    }
}
