package core

import android.content.Context

/** The session token kept in the app's own preferences when no device account holds it. */
object LocalSession {

    private const val PREFERENCES = "local_session"
    private const val KEY_TOKEN = "session_token"

    @JvmStatic
    fun getSessionToken(context: Context): String? =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_TOKEN, null)

    @JvmStatic
    fun setSessionToken(context: Context, token: String?) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply()
    }
}
