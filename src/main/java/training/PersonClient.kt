package training

import android.accounts.Account
import android.content.Context
import core.ApiRequester
import com.solnotor.mywellness.sdk.android.training.service.performedphysicalactivity.input.DeletePerformedActivityInput
import core.CoreCall
import wrapper.ApiWrapper

/**
 * Client for the Training/PerformedPhysicalActivity endpoints of one performed activity. Built by
 * app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class PersonClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val id: String?,
    val account: Account?
) {
    /** Deletes the performed activity with this client's id. */
    fun deletePerformedActivity(input: DeletePerformedActivityInput): ApiWrapper<DeleteData> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(null, "Training", "PerformedPhysicalActivity", id, "Delete"), input, DeleteData::class.java)

    /** The data of the Delete reply. */
    class DeleteData(val deleted: Boolean?)
}
