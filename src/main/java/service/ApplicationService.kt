package service

import android.accounts.Account
import android.content.Context
import api.ApiConfiguration
import auth.AccountUtils
import com.solnotor.mywellness.sdk.android.core.service.application.input.ForegroundInput
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The application service of the backend, for [appId], on [url] (the configured service address
 * when null), acting for [account] (its session token goes in Authorization).
 */
class ApplicationService(
    private val context: Context,
    client: OkHttpClient,
    url: String?,
    private val appId: String,
    private val account: Account?
) {

    private interface Api {
        @POST("v2/enduser/Application/Foreground")
        fun foreground(
            @Header("Authorization") authorization: String?,
            @Header("x-mwapps-appid") appId: String,
            @Body input: ForegroundInput
        ): Call<Unit>
    }

    private val api: Api = Retrofit.Builder()
        .baseUrl(url ?: ApiConfiguration.address)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(Api::class.java)

    /** Tells the backend the app came to the foreground; blocks until it answers. */
    fun sendForeground(input: ForegroundInput): Response<Unit> =
        api.foreground(AccountUtils.getToken(context, account)?.let { "Bearer $it" }, appId, input).execute()
}
