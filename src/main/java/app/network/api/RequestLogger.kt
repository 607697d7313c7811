package app.network.api

import android.util.Log
import app.network.ApiClient
import interceptor.CompositeInterceptor
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger

/**
 * One logger instance is shared by every client it is attached to.
 */
private val curlLogger: CurlInterceptor = CurlInterceptor(object : Logger {
    override fun log(message: String) {
        Log.v("Ok2Curl", message)
    }
})

/**
 * Adds the curl logging interceptor to the client, unless its composite interceptor
 * already contains one.
 */
fun <T : ApiClient> T.attachCurlLogger(): T {
    val existing = customInterceptor
    customInterceptor = when (existing) {
        is CompositeInterceptor -> {
            // Checked by type, so repeated calls do not add a second curl logger to a composite
            // interceptor.
            if (existing.interceptors?.any { interceptor -> interceptor is CurlInterceptor } == true) {
                existing
            } else {
                CompositeInterceptor(listOf(curlLogger, existing))
            }
        }

        null -> CompositeInterceptor(listOf(curlLogger))
        else -> CompositeInterceptor(listOf(curlLogger, existing))
    }
    return this
}

/** The same as [attachCurlLogger], for a client passed as argument. */
@JvmName("attachCurlLoggerTo")
fun <T : ApiClient> attachCurlLogger(client: T): T = client.attachCurlLogger()
