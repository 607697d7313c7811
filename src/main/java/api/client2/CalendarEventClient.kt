package api.client2

import android.accounts.Account
import android.content.Context
import core.ApiRequester
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventDetails
import com.solnotor.mywellness.sdk.android.core.model.CheckInEventResultTypes
import com.solnotor.mywellness.sdk.android.core.model.ItemDetailsResult
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.CheckInInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.EventDetailsInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.ItemDetailsInput
import com.solnotor.mywellness.sdk.android.core.service.calendarevent.input.RateEventInput
import core.CoreCall
import wrapper.ApiWrapper

/**
 * Client for the Core/CalendarEvent endpoints of one event. Built by app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class CalendarEventClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val calendarEventId: String?,
    val account: Account?
) {
    /** The event's details on the input's day. */
    fun getDetails(input: EventDetailsInput): ApiWrapper<CalendarEventDetails> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "CalendarEvent", calendarEventId, "Details"), input, CalendarEventDetails::class.java)

    /** Sends the user's votes and comment for the event; true when the service took them. */
    fun rateEvent(input: RateEventInput): ApiWrapper<Boolean> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "CalendarEvent", calendarEventId, "Rate"), input, Boolean::class.java)

    /** Checks the input's account in to the event. */
    fun checkIn(input: CheckInInput): ApiWrapper<CheckInEventResultTypes> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "CalendarEvent", calendarEventId, "CheckIn"), input, CheckInEventResultTypes::class.java)

    /** The event (class or service) as a bookable item on the input's day. */
    fun itemDetails(input: ItemDetailsInput): ApiWrapper<ItemDetailsResult> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "CalendarEvent", calendarEventId, "ItemDetails"), input, ItemDetailsResult::class.java)
}
