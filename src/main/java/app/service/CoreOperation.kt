package app.service

import android.accounts.Account
import android.content.Context
import core.ApiRequester
import core.CoreCall
import java.io.IOException

/**
 * Posts one core operation through [CoreCall] (the account's session token in the body, a new one
 * from the reply stored) and returns its data; a refused call throws with the service's messages.
 */
internal fun <T> postCoreOperation(context: Context, requester: ApiRequester, account: Account?, url: String, input: Any, type: Class<T>): T {
    val reply = CoreCall.post<T>(context, requester, account, url, input, type)
    return reply.data ?: throw IOException(reply.errors.mapNotNull { it.message }.joinToString("\n").ifEmpty { "No data in the reply" })
}
