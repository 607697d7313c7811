package app.network

import com.squareup.moshi.Moshi
import ny.w_2
import ny.z_2
import oz.c0_2
import pz.a_2
import rb.b_2
import rg.c_2
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor

abstract class ApiClient(
    baseUrl: String
) {
    /**
     * A concurrent map lets headers change from any thread while requests iterate it, without
     * ConcurrentModificationException.
     */
    private val headers: ConcurrentMap<String, String> = ConcurrentHashMap()
    private val loggingInterceptor = HttpLoggingInterceptor()

    protected val retrofit: c0_2
    var customInterceptor: w_2? = null

    init {
        val client = z_2.a_2()
            .a { applyHeaders(this, it) }
            .a { addLanguageParam(it) }
            .a { applyCustomInterceptor(this, it) }
            .a(loggingInterceptor)
            .K(60L, TimeUnit.SECONDS)
            .c(60L, TimeUnit.SECONDS)
            .b()

        val moshi = Moshi.Builder()
            .add(Date::class.java, c_2().f())
            .add(b_2())
            .build()

        val moshiConverterFactory = a_2.g(moshi).f()

        retrofit = c0_2.b_2()
            .b(baseUrl)
            .f(client)
            .a(moshiConverterFactory)
            .d()

        // Defaults stored after setup; a later putHeader with the same name replaces them.
        putHeaders(
            Pair("Content-Type", "application/json"),
            Pair("Accept", "application/json"),
            Pair("Accept-Charset", "UTF-8"),
            Pair("Accept-Encoding", "gzip")
        )
    }

    /**
     * Keys are case-sensitive, so a name differing only in case becomes a separate entry.
     */
    fun putHeader(name: String, value: String) {
        headers[name] = value
    }

    /**
     * Removing a name that isn't stored does nothing.
     */
    fun removeHeader(key: String) {
        headers.remove(key)
    }

    fun setAppClient(appClient: String) {
        putHeader("x-mwapps-client", appClient)
    }

    fun setAppClientVersion(appClientVersion: String) {
        putHeader("X-MWAPPS-CLIENTVERSION", appClientVersion)
    }

    fun setAppIdHeader(appIdHeader: String) {
        putHeader("x-mwapps-appid", appIdHeader)
    }

    /**
     * Pass the bare token; "Bearer " is prepended here, so a prefixed value would be doubled.
     */
    fun setAuthorization(authorization: String) {
        putHeader("Authorization", "Bearer $authorization")
    }

    fun putHeaders(vararg headers: Pair<String, String>) {
        headers.forEach { putHeader(it.first, it.second) }
    }

    /**
     * The interceptor is shared, so the new level applies to all later requests.
     */
    fun setLogLevel(level: HttpLoggingInterceptor.Level) {
        loggingInterceptor.level = level
    }

    companion object {
        // Adds the stored default headers that the request does not set itself.
        private fun applyHeaders(client: ApiClient, chain: w_2.a_2): ny.c0_2 {
            val request = chain.b()
            val builder = request.h()
                .k(request.g(), request.a())

            client.headers.forEach {
                if (request.d(it.key) == null) {
                    builder.i(it.key, it.value)
                }
            }

            return chain.c(builder.b())
        }

        // Adds the device locale as the "_c" query parameter for the service host.
        private fun addLanguageParam(chain: w_2.a_2): ny.c0_2 {
            val request = chain.b()
            // Host match ignores case; other hosts go through unchanged.
            return if (!request.j().i().endsWith("service.example", true)) chain.c(request)
            else {
                val builder = request.h()
                    .k(request.g(), request.a())

                // An English US locale gives "en-US"; an empty country leaves "en-".
                val language = "${Locale.getDefault().language}-${Locale.getDefault().country}"
                val newUrl = request.j().k().b("_c", language).c()
                builder.u(newUrl)

                return chain.c(builder.b())
            }
        }

        private fun applyCustomInterceptor(client: ApiClient, chain: w_2.a_2): ny.c0_2 {
            // Read once into a local so a concurrent reset cannot null it between check and call.
            val interceptor = client.customInterceptor
            return if (interceptor != null) {
                // A null result from the custom interceptor lets the request proceed unchanged.
                interceptor.a(chain) ?: chain.c(chain.b())
            } else chain.c(chain.b())
        }
    }
}
