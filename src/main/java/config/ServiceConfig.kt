package config

/** The app REST backend's address and the application/client ids the service calls are made with. */
object ServiceConfig {
    var serviceAddress: String? = null
    var appId: String? = null
    var client: String? = null
}
