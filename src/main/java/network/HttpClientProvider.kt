package network

import api.ApiConfiguration
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The OkHttpClient the backend request clients run on, built from [ApiConfiguration]: its
 * time-outs (connect, read, write, in milliseconds) and its default headers, which a request's
 * own header of the same name overrides.
 */
object HttpClientProvider {

    @Volatile
    private var client: OkHttpClient? = null

    /** One client shared by every caller. */
    @JvmStatic
    fun getClient(): OkHttpClient = client ?: synchronized(this) {
        client ?: createHttpClient().also { client = it }
    }

    /** A new client on every call. */
    @JvmStatic
    fun createHttpClient(): OkHttpClient {
        val timeOuts = ApiConfiguration.timeOuts
        return OkHttpClient.Builder()
            .connectTimeout(timeOuts.getOrElse(0) { 10000 }.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(timeOuts.getOrElse(1) { 10000 }.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(timeOuts.getOrElse(2) { 10000 }.toLong(), TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                ApiConfiguration.defaultHeaders.forEach {
                    if (request.header(it.name) == null) builder.header(it.name, it.value)
                }
                chain.proceed(builder.build())
            }
            .build()
    }
}
