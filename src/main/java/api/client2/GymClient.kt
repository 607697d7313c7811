package api.client2

import android.accounts.Account
import android.content.Context
import core.ApiRequester

/**
 * Client for the Core/User endpoints of one user (gym member). Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class GymClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val id: String?,
    val account: Account?
)
