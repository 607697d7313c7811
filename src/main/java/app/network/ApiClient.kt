/*
 * Builds one Retrofit instance, visible only to subclasses, on an OkHttp client whose interceptors
 * run in a fixed order: stored headers, a locale query parameter for the service host, an optional
 * caller-supplied interceptor, then logging. Header values live in a concurrent map that is read
 * on each request, so the setters and properties can change them at any time and later requests
 * pick up the change. JSON is converted by Moshi with an RFC 3339 date adapter and Kotlin
 * reflection. The constructor stores the JSON content defaults only after the client and Retrofit
 * are built.
 */
package app.network

import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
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
     * Declared above init so it already exists when the constructor's putHeaders call fills it. It
     * is concurrent because interceptors read it on OkHttp threads while setters may write from
     * other threads.
     */
    private val headers: ConcurrentMap<String, String> = ConcurrentHashMap()
    private val loggingInterceptor = HttpLoggingInterceptor()

    protected val retrofit: Retrofit
    var customInterceptor: Interceptor? = null

    /**
     * OkHttp runs interceptors in the order they are added, so the logger sees the headers and the
     * _c parameter that the earlier steps added. The lambdas capture this, but they only run per
     * request, after construction has finished.
     */
    init {
        val client = OkHttpClient.Builder()
            .addInterceptor { applyHeaders(this, it) }
            .addInterceptor { addLanguageParam(it) }
            .addInterceptor { applyCustomInterceptor(this, it) }
            .addInterceptor(loggingInterceptor)
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .build()

        // The Date adapter is added before the reflective factory, so Moshi picks the explicit RFC
        // 3339 adapter for Date fields. nullSafe lets a JSON null map to a null Date.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(KotlinJsonAdapterFactory())
            .build()

        val moshiConverterFactory = MoshiConverterFactory.create(moshi).asLenient()

        // Retrofit rejects a base URL whose path does not end with a slash, so a bad baseUrl makes
        // construction throw here.
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(moshiConverterFactory)
            .build()

        putHeaders(
            Pair("Content-Type", "application/json"),
            Pair("Accept", "application/json"),
            Pair("Accept-Charset", "UTF-8")
        )
    }

    /**
     * Keys are case-sensitive, so a name that differs only in case forms a second entry. A
     * repeated name replaces the old value.
     */
    fun putHeader(name: String, value: String) {
        headers[name] = value
    }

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
     * Example: setAuthorization("abc") stores the header value Bearer abc.
     */
    fun setAuthorization(authorization: String) {
        putHeader("Authorization", "Bearer $authorization")
    }

    /**
     * The signed-in account's name goes out as the bearer authorization, as
     * BaseApiClient.withAccountName does.
     */
    fun setAccountName(accountName: String) {
        setAuthorization(accountName)
    }

    fun putHeaders(vararg headers: Pair<String, String>) {
        headers.forEach { putHeader(it.first, it.second) }
    }

    fun setLogLevel(level: HttpLoggingInterceptor.Level) {
        loggingInterceptor.level = level
    }

    /** The same header and log-level setters as properties (login service style). */
    var appIdHeader: String?
        get() = headers["x-mwapps-appid"]
        @JvmName("assignAppIdHeader") set(value) = value?.let { setAppIdHeader(it) } ?: removeHeader("x-mwapps-appid")

    var appClient: String?
        get() = headers["x-mwapps-client"]
        @JvmName("assignAppClient") set(value) = value?.let { setAppClient(it) } ?: removeHeader("x-mwapps-client")

    var appClientVersion: String?
        get() = headers["X-MWAPPS-CLIENTVERSION"]
        @JvmName("assignAppClientVersion") set(value) = value?.let { setAppClientVersion(it) } ?: removeHeader("X-MWAPPS-CLIENTVERSION")

    var logLevel: HttpLoggingInterceptor.Level
        get() = loggingInterceptor.level
        @JvmName("assignLogLevel") set(value) = setLogLevel(value)

    companion object {
        // Adds the stored default headers that the request does not set itself.
        private fun applyHeaders(client: ApiClient, chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val builder = request.newBuilder()
                .method(request.method, request.body)

            client.headers.forEach {
                if (request.header(it.key) == null) {
                    builder.header(it.key, it.value)
                }
            }

            return chain.proceed(builder.build())
        }

        // Adds the device locale as the "_c" query parameter for the service host.
        private fun addLanguageParam(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            // The host suffix is matched ignoring case, and requests to other hosts pass through
            // unchanged.
            return if (!request.url.host.endsWith("service.example", true)) chain.proceed(request)
            else {
                val builder = request.newBuilder()
                    .method(request.method, request.body)

                // Example: a default locale of English, United States gives en-US, while a locale
                // with no country gives a value ending in a bare dash, such as en-.
                // addQueryParameter appends, so an existing _c parameter is not replaced.
                val language = "${Locale.getDefault().language}-${Locale.getDefault().country}"
                val newUrl = request.url.newBuilder().addQueryParameter("_c", language).build()
                builder.url(newUrl)

                return chain.proceed(builder.build())
            }
        }

        private fun applyCustomInterceptor(client: ApiClient, chain: Interceptor.Chain): okhttp3.Response {
            // Read on every request, so assigning or clearing customInterceptor affects later
            // requests without rebuilding the client. With none set, the chain simply continues.
            val interceptor = client.customInterceptor
            return if (interceptor != null) {
                interceptor.intercept(chain) ?: chain.proceed(chain.request())
            } else chain.proceed(chain.request())
        }
    }
}
