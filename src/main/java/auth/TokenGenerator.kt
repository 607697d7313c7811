package auth

import api.ApiConfiguration

/**
 * The x-mwapps-authtoken value the access-card service reads: the application id the app set at
 * start ([ApiConfiguration.appId]).
 */
object TokenGenerator {
    @JvmStatic
    fun createToken(): String = ApiConfiguration.appId
}
