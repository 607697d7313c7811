package app.network.api

/**
 * Strings already starting with "http", "https" included, are returned unchanged; others get a
 * scheme.
 */
fun String.addScheme(needHttps: Boolean = true) =
    this.takeIf { it.startsWith("http") } ?: if (needHttps) "https://%s".format(this) else "http://%s".format(
        this
    )

/** [addScheme] for callers that reach it through the UrlUtils name. */
object UrlUtils {
    fun addScheme(url: String, needHttps: Boolean = true) = url.addScheme(needHttps)

    /** Whether a setting is on; an unset one counts as off. */
    fun isEnabled(setting: Boolean?): Boolean = setting == true
}

/** [addScheme] with the address as argument. */
@JvmName("addSchemeTo")
fun addScheme(url: String, needHttps: Boolean = true) = url.addScheme(needHttps)
