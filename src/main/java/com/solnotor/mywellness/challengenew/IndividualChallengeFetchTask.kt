/*
 * Fetches rows from to to of one challenge's standings and posts an IndividualStandingsResult to
 * the WorkResult. The result starts as failed and becomes not failed only when the response has no
 * errors and non-null data. Errors are copied into the result. After an IOException it is logged
 * and the result is still posted as failed, with no errors set. The current user's participant
 * entry is filled in only for challenges whose participant type is Individual.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import android.util.Log
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipant
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipantsTypes
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings
import com.solnotor.mywellness.sdk.android.challenges.service.challenge.input.ChallengeStandingsInput
import fetch.BaseFetchTask
import services.ChallengeServiceFactory
import tasks.TaskResult
import work.WorkResult
import java.io.IOException

class IndividualChallengeFetchTask(private val challengeId: String, private val from: Int, private val to: Int) : BaseFetchTask<IndividualChallengeFetchTask.IndividualStandingsResult>() {
    override fun fetchData(account: Account, userId: String, context: Context?, workResult: WorkResult<IndividualStandingsResult>) {

        val challengesService = ChallengeServiceFactory.getInstance(context).getChallengeService(challengeId, account)
        val individualStandingsResult = IndividualStandingsResult()
        try {
            val challengeOutputInfoServiceOutput = challengesService.getStandings(
                    ChallengeStandingsInput().setFrom(from).setTo(to))

            // Errors are checked first, so a response carrying both errors and data is treated as
            // an error and its data is ignored.
            if (challengeOutputInfoServiceOutput.errors != null && challengeOutputInfoServiceOutput.errors.size > 0) {
                Log.w("MyWellnessApp", "ChallengeStandingsFetchData leave challenge return errors")
                individualStandingsResult.setErrors(challengeOutputInfoServiceOutput.errors)
            } else if (challengeOutputInfoServiceOutput.data == null) {
                Log.w("MyWellnessApp", "ChallengeStandingsFetchData leave challenge failed")
            } else {
                individualStandingsResult.setFailed(false)
                individualStandingsResult.standings = challengeOutputInfoServiceOutput.data as ChallengeStandings
                // For non-individual challenges the standings are still set, but participant stays
                // null.
                if ((challengeOutputInfoServiceOutput.data as ChallengeStandings).participantsType == ChallengeParticipantsTypes.Individual) {
                    for (participant in (challengeOutputInfoServiceOutput.data as ChallengeStandings).participants) {
                        // The loop does not stop at the first match, so if userId appears twice
                        // the last entry wins. If it never appears, participant stays null.
                        if (participant.userId == userId)
                            individualStandingsResult.participant = participant
                    }
                }
            }
        } catch (e: IOException) {
            Log.w("MyWellnessApp", "ChallengeStandingsFetchData exception")
            e.printStackTrace()
        }

        workResult.postResult(individualStandingsResult)
    }

    /**
     * It starts as failed (TaskResult(true)), and both fields stay null unless the fetch succeeds.
     */
    class IndividualStandingsResult() : TaskResult(true) {
        var standings: ChallengeStandings? = null
        var participant: ChallengeParticipant? = null
    }
}
