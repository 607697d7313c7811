package analytics

import android.content.Context
import android.util.Log

/**
 * The app's event tracker. Events are only written to the log; there is no analytics backend.
 * The one instance is reached as Analytics.getInstance(), get(), instance, tracker or
 * Tracker.getInstance().
 */
class Analytics private constructor() {

    fun logEvent(name: String, params: Map<String, Any?> = emptyMap()) {
        Log.d(TAG, if (params.isEmpty()) name else "$name $params")
    }

    fun track(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)

    fun trackEvent(name: String, params: Map<String, Any?> = emptyMap()) = logEvent(name, params)

    fun trackEventWithParams(name: String, params: Map<String, Any?>) = logEvent(name, params)

    fun trackEventWithParams(name: String, vararg params: Pair<String, Any?>) = logEvent(name, params.toMap())

    fun trackWithParams(name: String, params: Map<String, Any?>) = logEvent(name, params)

    fun trackWithProperties(name: String, params: Map<String, Any?>) = logEvent(name, params)

    fun logEventWithProperties(name: String, params: Map<String, Any?>) = logEvent(name, params)

    fun event(name: String) = logEvent(name)

    fun logAction(name: String) = logEvent(name)

    fun trackScreen(name: String) = logEvent("screen_$name")

    fun getInstance(): Analytics = this

    fun get(): Analytics = this

    @get:JvmName("self")
    val instance: Analytics get() = this

    operator fun invoke(): Analytics = this

    /** The same instance under the Tracker name. */
    object Tracker {
        @get:JvmName("instanceProperty")
        val instance: Analytics get() = Companion.getInstance()

        fun getInstance(): Analytics = Companion.getInstance()
    }

    companion object {
        private const val TAG = "Analytics"
        private val shared = Analytics()

        fun getInstance(): Analytics = shared

        fun get(): Analytics = shared

        @JvmStatic
        fun getAnalytics(): Analytics = shared

        @get:JvmName("instanceProperty")
        @JvmStatic
        val instance: Analytics get() = shared

        @JvmStatic
        val tracker: Analytics get() = shared

        /** Nothing to set up: events only go to the log. */
        @JvmStatic
        fun initialise(context: Context) {
            Log.d(TAG, "initialised for ${context.packageName}")
        }

        @JvmStatic
        fun logEvent(context: Context, name: String) = shared.logEvent(name)
    }
}
