package tasks

import android.accounts.Account
import android.content.Context
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeStandings
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import fetch.BaseFetchTask
import services.ChallengeServiceFactory
import services.ServiceOutput
import work.WorkResult
import java.io.IOException

/**
 * Loads a challenge; for a closed one also the user's final record, for a joined one the user's
 * record and place in the standings.
 */
class ChallengeRequest(private val challengeId: String, private val isJoined: Boolean, private val isClosed: Boolean) : BaseFetchTask<ChallengeRequest.Result>() {

    override fun fetchData(account: Account, userId: String, context: Context?, workResult: WorkResult<Result>) {
        val service = ChallengeServiceFactory.getInstance(context).getChallengeService(challengeId, account)
        val result = Result()
        try {
            result.challenge = read(service.getChallenge(), result)
            if (isClosed) {
                result.closedChallenge = read(service.getClosedChallenge(), result)
            } else if (isJoined) {
                result.userChallenge = read(service.getUserChallenge(), result)
                result.standings = read(service.getMyStandings(), result)
            }
            if (result.errors.isNullOrEmpty() && result.challenge != null) result.setFailed(false)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        workResult.postResult(result)
    }

    private fun <T> read(output: ServiceOutput<T>, result: Result): T? {
        if (!output.errors.isNullOrEmpty()) result.setErrors(output.errors)
        return output.data
    }

    class Result : TaskResult(true) {
        var challenge: Challenge? = null
        var userChallenge: UserChallenge? = null
        var closedChallenge: ClosedChallenge? = null
        var standings: ChallengeStandings? = null
    }
}
