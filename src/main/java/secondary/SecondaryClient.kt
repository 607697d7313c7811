package secondary

import android.accounts.Account
import android.content.Context
import core.ApiRequester

/**
 * Client for the secondary user endpoints of the account's user. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class SecondaryClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val accountId: String?,
    val account: Account?
)
