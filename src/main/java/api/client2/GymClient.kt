package api.client2

import android.accounts.Account
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserData
import com.solnotor.mywellness.sdk.android.core.service.user.input.FacilityUserRequest
import com.solnotor.mywellness.sdk.android.core.service.user.input.FeedbackInput
import core.ApiRequester
import core.CoreCall
import core.NfcUtils
import wrapper.ApiWrapper
import java.io.IOException
import com.solnotor.mywellness.sdk.android.core.model.UserEvent
import com.solnotor.mywellness.sdk.android.core.service.user.input.UserEventsInput

/**
 * Client for the Core/User endpoints of one user (gym member). Built by
 * app.network.api.BaseApiClient on the shared requester and the signed-in account.
 */
class GymClient(
    val context: Context,
    val oauthProvider: ApiRequester,
    val host: String?,
    val id: String?,
    val account: Account?
) {

    /** The user's membership data at the request's facility. */
    fun getFacilityUser(request: FacilityUserRequest): ApiWrapper<FacilityUserData> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "User", id, "FacilityUser"), request, FacilityUserData::class.java)

    /**
     * Sends the user's feedback. The account's session token travels in the body, and a token in
     * the reply replaces it; the result holds true when the service took the feedback.
     */
    @Throws(IOException::class)
    fun postFeedback(input: FeedbackInput): ApiWrapper<Boolean> {
        val url = oauthProvider.buildUrl(host, "Core", "User", id, "Feedback")
        val body = Gson().toJsonTree(input).asJsonObject
        account?.let { NfcUtils.getAuthToken(context, it) }?.let { body.addProperty("token", it) }
        val reply = oauthProvider.execute(url, body.toString(), Method.POST, "")
        val json = reply.body?.takeIf { it.isNotBlank() }?.let {
            try { Gson().fromJson(it, JsonElement::class.java) as? JsonObject } catch (e: JsonParseException) { null }
        }
        val token = json?.get("token")?.takeIf { it.isJsonPrimitive }?.asString
        if (account != null && token != null) NfcUtils.setAuthToken(context, account, token)
        val errors = (json?.get("errors") as? JsonArray)?.map {
            ApiWrapper.Message((it as? JsonObject)?.get("errorMessage")?.takeIf { m -> m.isJsonPrimitive }?.asString)
        }.orEmpty()
        val taken = reply.code in 200..299 && errors.isEmpty()
        return ApiWrapper(data = taken, errors = if (taken) errors else errors.ifEmpty { listOf(ApiWrapper.Message("HTTP ${reply.code}")) })
    }

    /** The user's booked (and, when asked, wait-listed) events from the input's day. */
    fun getEvents(input: UserEventsInput): ApiWrapper<UserEventsData> =
        CoreCall.post(context, oauthProvider, account, oauthProvider.buildUrl(host, "Core", "User", id, "Events"), input, UserEventsData::class.java)

    /** The data of the Events reply. */
    class UserEventsData(val events: List<UserEvent>?)
}
