package api

import auth.HttpHeader
import java.util.LinkedList
import java.util.Locale

/**
 * The backend settings the app sets once at start (Application.initApiConfiguration) and the HTTP
 * clients read: the service address, the app's ids, its version string, time-outs in
 * milliseconds (connect, read, write), the locale and the headers every request carries.
 */
object ApiConfiguration {
    @JvmStatic var address: String = ""
    @JvmStatic var appId: String = ""
    @JvmStatic var clientId: String = ""
    @JvmStatic var myWellness: String = ""
    @JvmStatic var timeOuts: IntArray = intArrayOf(6000, 8000, 10000)
    @JvmStatic var locale: Locale = Locale.getDefault()
    @JvmStatic var useSeed: Boolean = false
    @JvmStatic var defaultHeaders: LinkedList<HttpHeader> = LinkedList()
}
