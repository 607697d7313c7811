package api.client2

import android.accounts.Account
import android.content.Context
import core.ApiRequester

/**
 * Client for the Core/Chain endpoints of one chain. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class ChainClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val chainId: String?,
    val account: Account?
)
