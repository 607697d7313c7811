package app.network.base

import api.ApiConfiguration
import app.network.ApiClient

/**
 * A plain [ApiClient] with no service requests of its own: the library settings (headers, log
 * level, interceptors) a caller configures, on the configured service address.
 */
open class BaseApiClient(baseUrl: String = defaultAddress()) : ApiClient(baseUrl) {

    private companion object {
        // Retrofit needs an absolute address that ends in "/"; before the app sets one, the
        // loopback host stands in.
        fun defaultAddress(): String =
            ApiConfiguration.address.takeIf { it.startsWith("http") }?.let { if (it.endsWith("/")) it else "$it/" }
                ?: "http://localhost/"
    }
}
