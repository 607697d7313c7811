package token

import android.content.Context

/**
 * Soft token refresh: a backend reply that carries a new session token replaces the stored one
 * (app.network.api's Retrofit conversion). Once initialised with the application, that happens
 * also for replies whose caller passed no context.
 */
object TokenRefreshManager {

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun initSoftRefresh(context: Context) {
        appContext = context.applicationContext ?: context
    }

    /** The application context the refreshed tokens are stored with, or null before init. */
    @JvmStatic
    fun refreshContext(): Context? = appContext
}
