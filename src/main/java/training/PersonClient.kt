package training

import android.accounts.Account
import android.content.Context
import core.ApiRequester

/**
 * Client for the Training/PerformedPhysicalActivity endpoints of one performed activity. Built by
 * app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class PersonClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val id: String?,
    val account: Account?
)
