package training

import android.accounts.Account
import android.content.Context
import core.ApiRequester

/**
 * Client for the Training/User endpoints of the account's user, on a facility's address when given. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class UrlClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val accountId: String?,
    val account: Account?
)
