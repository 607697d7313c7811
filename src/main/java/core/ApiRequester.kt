package core

import api.ApiConfiguration
import com.solnotor.mywellness.sdk.android.common.internalInterface.Method
import network.HttpClientProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * Sends the core service operations (api.client2 clients): builds an operation's address and posts
 * its JSON body on the shared OkHttp client ([HttpClientProvider]: time-outs and default headers
 * from [ApiConfiguration]).
 */
open class ApiRequester(private val clientProvider: () -> OkHttpClient = { HttpClientProvider.getClient() }) {

    /** A reply: its HTTP status and its body (null when it had none). */
    class Result(@JvmField val code: Int, @JvmField val body: String?)

    /**
     * The address of one operation: [host] (a facility's own address) when given, else
     * [ApiConfiguration.address], then module group, module, the entity id ([tenant]) when given,
     * and the operation name.
     */
    open fun buildUrl(host: String?, moduleGroup: String, module: String, tenant: String?, endpoint: String): String {
        val base = (host?.takeIf { it.isNotBlank() } ?: ApiConfiguration.address).trimEnd('/')
        val entity = tenant?.takeIf { it.isNotBlank() }?.let { "/$it" } ?: ""
        return "$base/$moduleGroup/$module$entity/$endpoint"
    }

    /** Sends [body] to [url]; a non-empty [signature] goes in the X-MWAPPS-SIGNATURE header. */
    @Throws(IOException::class)
    open fun execute(url: String, body: String?, method: Method, signature: String?): Result {
        val requestBody = if (method == Method.GET) null else (body ?: "").toRequestBody(JSON)
        val builder = Request.Builder().url(url).method(method.name, requestBody)
        if (!signature.isNullOrEmpty()) builder.header("X-MWAPPS-SIGNATURE", signature)
        clientProvider().newCall(builder.build()).execute().use { response ->
            return Result(response.code, response.body?.string())
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
