package training

import android.accounts.Account
import android.content.Context
import core.ApiRequester
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input.PhysicalActivityInput
import core.CoreCall
import wrapper.ApiWrapper

/**
 * Client for the Training/PhysicalActivity endpoints of one activity. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class ActivityClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val physicalActivityId: String?,
    val account: Account?
) {
    /** The physical activity (class type) with this client's id. */
    fun getPhysicalActivity(input: PhysicalActivityInput): ApiWrapper<PhysicalActivity> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Training", "PhysicalActivity", physicalActivityId, "Details"), input, PhysicalActivity::class.java)
}
