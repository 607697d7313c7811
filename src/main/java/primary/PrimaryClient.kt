package primary

import android.accounts.Account
import android.content.Context
import core.ApiRequester
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.service.user.input.CreateEventInput
import core.CoreCall
import wrapper.ApiWrapper

/**
 * Client for the primary user endpoints of the account's user. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class PrimaryClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val accountId: String?,
    val account: Account?
) {
    /** Records an event (a manual activity) for the account's user. */
    fun createEvent(input: CreateEventInput): ApiWrapper<ActivitySearchResult> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Training", "User", accountId, "CreateEvent"), input, ActivitySearchResult::class.java)
}
