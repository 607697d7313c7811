/*
 * post turns the input into a JSON object with Gson, adds the account's stored token, and sends
 * the request through ApiRequester. It then reads the reply: any token in it is stored for the
 * account, error messages are collected, and "data" is decoded into dataType. The stored token is
 * read before the request and replaced only after the reply arrives. Each call builds its own Gson
 * and date formatter.
 */
package core

import android.accounts.Account
import android.content.Context
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.solnotor.mywellness.sdk.android.common.internalInterface.DateDeserializer
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method
import wrapper.ApiWrapper
import java.io.IOException
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One core service operation with the token steps of the api.client2 clients: the account's
 * session token goes in the body, a token in the reply replaces it, and the reply's data and
 * errors come back as an [ApiWrapper].
 */
object CoreCall {

    @JvmStatic
    @Throws(IOException::class)
    fun <T> post(context: Context, requester: ApiRequester, account: Account?, url: String, input: Any, dataType: Type): ApiWrapper<T> {
        // Dates in the body are written in apiDate form, while DateDeserializer reads dates in the
        // reply.
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(apiDate().format(date)) })
            .create()
        // The input has to serialize to a JSON object, because the token is added as a property.
        val body = gson.toJsonTree(input).asJsonObject
        // With no account or no stored token, the body goes out without a "token" property.
        account?.let { NfcUtils.getAuthToken(context, it) }?.let { body.addProperty("token", it) }
        val reply = requester.execute(url, body.toString(), Method.POST, "")
        // A blank or unparseable body becomes null instead of throwing, so the status check below
        // still runs.
        val json: JsonElement? = reply.body?.takeIf { it.isNotBlank() }?.let { try { JsonParser.parseString(it) } catch (e: JsonParseException) { null } }
        val obj = json as? JsonObject
        val token = obj?.get("token")?.takeIf { it.isJsonPrimitive }?.asString
        if (account != null && token != null) NfcUtils.setAuthToken(context, account, token)
        // Errors come from an "errors" array, or from the whole reply when it is a top-level
        // array; otherwise the list is empty.
        val errors = ((obj?.get("errors") ?: json) as? JsonArray)?.map { message(it) }.orEmpty()
        val data: T? = obj?.get("data")?.takeIf { !it.isJsonNull }?.let { gson.fromJson<T>(it, dataType) }
        val failed = reply.code !in 200..299
        // On failure the data is dropped, and an empty error list becomes one message such as
        // "HTTP 401". A 2xx reply keeps both its data and any errors.
        return ApiWrapper(if (failed) null else data, if (failed) errors.ifEmpty { listOf(ApiWrapper.Message("HTTP ${reply.code}")) } else errors)
    }

    /** The form of the API's dates: ISO-8601 in UTC ("1990-05-01T00:00:00Z"). */
    private fun apiDate() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * "errorMessage" wins over "message"; a non-object error, or one with neither field, gives a
     * message with null text.
     */
    private fun message(error: JsonElement): ApiWrapper.Message {
        val obj = error as? JsonObject
        val text = (obj?.get("errorMessage") ?: obj?.get("message"))?.takeIf { it.isJsonPrimitive }?.asString
        return ApiWrapper.Message(text)
    }
}
