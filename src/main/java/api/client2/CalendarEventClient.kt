package api.client2

import android.accounts.Account
import android.content.Context
import core.ApiRequester

/**
 * Client for the Core/CalendarEvent endpoints of one event. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class CalendarEventClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val calendarEventId: String?,
    val account: Account?
)
