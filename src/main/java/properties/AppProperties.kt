package properties

import android.content.Context

/**
 * The application context, kept at start-up for app-wide lookups.
 */
object AppProperties {

    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
