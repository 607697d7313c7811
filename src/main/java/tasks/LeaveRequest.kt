package tasks

import android.accounts.Account
import android.content.Context
import fetch.BaseFetchTask
import services.ChallengeServiceFactory
import work.WorkResult
import java.io.IOException

/** Takes the user out of a challenge. */
class LeaveRequest(private val challengeId: String) : BaseFetchTask<TaskResult>() {

    override fun fetchData(account: Account, userId: String, context: Context?, workResult: WorkResult<TaskResult>) {
        val result = TaskResult(true)
        try {
            val output = ChallengeServiceFactory.getInstance(context).getChallengeService(challengeId, account).leave()
            if (!output.errors.isNullOrEmpty()) result.setErrors(output.errors) else result.setFailed(output.data != true)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        workResult.postResult(result)
    }
}
