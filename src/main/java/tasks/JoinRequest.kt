package tasks

import android.accounts.Account
import android.content.Context
import fetch.BaseFetchTask
import services.ChallengeServiceFactory
import work.WorkResult
import java.io.IOException

/** Joins the user to a challenge, in [teamId] for a team challenge. */
class JoinRequest(private val challengeId: String, private val teamId: String?) : BaseFetchTask<TaskResult>() {

    override fun fetchData(account: Account, userId: String, context: Context?, workResult: WorkResult<TaskResult>) {
        val result = TaskResult(true)
        try {
            val output = ChallengeServiceFactory.getInstance(context).getChallengeService(challengeId, account).join(teamId)
            if (!output.errors.isNullOrEmpty()) result.setErrors(output.errors) else result.setFailed(output.data != true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        workResult.postResult(result)
    }
}
