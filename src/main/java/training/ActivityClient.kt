package training

import android.accounts.Account
import android.content.Context
import core.ApiRequester

/**
 * Client for the Training/PhysicalActivity endpoints of one activity. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class ActivityClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val physicalActivityId: String?,
    val account: Account?
)
