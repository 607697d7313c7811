package permissions

import android.content.Context

/**
 * Set up once at start-up with the application context.
 */
object AccessesPermissionsManager {

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }
}
