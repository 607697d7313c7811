/*
 * Fetches rows from to to of one team's standings within a challenge and posts a
 * TeamStandingsResult. It follows the same order as the individual fetch: errors first, then null
 * data, then success. On success it finds the current user among the team's participants, with no
 * participant-type check. An IOException is swallowed without logging, and a failed result with no
 * errors is still posted, so callers cannot tell a network failure from missing data.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import android.util.Log
import challenges.TeamService
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.sdk.android.challenges.model.TeamStandings
import com.solnotor.mywellness.sdk.android.challenges.service.team.input.TeamStandingsInput
import fetch.BaseFetchTask
import network.HttpClientProvider
import tasks.TaskResult
import work.WorkResult
import java.io.IOException

class TeamChallengeFetchTask(private val teamId: String, private val challengeId: String, private val from: Int, private val to: Int) : BaseFetchTask<TeamChallengeFetchTask.TeamStandingsResult>() {
    override fun fetchData(account: Account, userId: String, context: Context?, workResult: WorkResult<TeamStandingsResult>) {
        // A new TeamService is built on each call, using the shared HTTP client.
        val mTeamService = TeamService(context, HttpClientProvider.getClient(), null, teamId, account)

        val teamStandingsResult = TeamStandingsResult()
        try {
            val challengeOutputInfoServiceOutput = mTeamService.getTeamStandings(
                    TeamStandingsInput().setFrom(from).setTo(to).setChallengeId(challengeId))

            // When errors are present, any data in the same response is ignored.
            if (challengeOutputInfoServiceOutput.errors != null && challengeOutputInfoServiceOutput.errors.size > 0) {
                Log.w("MyWellnessApp", "ChallengeTeamFetchData return errors")
                teamStandingsResult.setErrors(challengeOutputInfoServiceOutput.errors)
            } else if (challengeOutputInfoServiceOutput.data == null) {
                Log.w("MyWellnessApp", "ChallengeTeamFetchData failed")
            } else {
                teamStandingsResult.setFailed(false)
                teamStandingsResult.team = challengeOutputInfoServiceOutput.data as TeamStandings
                // Every participant is scanned and the last entry whose userId matches wins.
                // Participant stays null if the user is not in the team.
                for (participant in (challengeOutputInfoServiceOutput.data as TeamStandings)
                        .participants) {
                    if (participant.userId == userId)
                        teamStandingsResult.participant = participant
                }
            }

        } catch (ignored: IOException) {

        }

        workResult.postResult(teamStandingsResult)
    }

    /**
     * It starts as failed, and team and participant stay null unless the response has data and no
     * errors.
     */
    class TeamStandingsResult() : TaskResult(true) {
        var team: TeamStandings? = null
        var participant: ChallengeParticipant? = null


    }
}
