package style

import android.content.Context

/**
 * Set up once, from Application.attachBaseContext, with the base context the app's styles are
 * read from.
 */
object StyleManager {

    private var baseContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        baseContext = context
    }
}
