package token

import android.content.Context

/**
 * Set up once at start-up (Application.onCreate) with the application context; soft refresh is on
 * from then on.
 */
object TokenRefreshManager {

    private var appContext: Context? = null

    @JvmStatic
    var isSoftRefreshEnabled = false
        private set

    @JvmStatic
    fun initSoftRefresh(context: Context) {
        appContext = context.applicationContext
        isSoftRefreshEnabled = true
    }
}
