package app.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Runs [attempt] again and again, [intervalInMs] apart, until it gives a value; null when none
 * came within [timeoutInMs].
 */
suspend fun <T> pollWithin(timeoutInMs: Long, intervalInMs: Long = 2000L, attempt: suspend () -> T?): T? =
    withTimeoutOrNull(timeoutInMs) {
        var value = attempt()
        while (value == null) {
            delay(intervalInMs)
            value = attempt()
        }
        value
    }
