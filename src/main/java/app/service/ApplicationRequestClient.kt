/*
 * Sends each ApplicationRequest operation as a POST to a Core/Application/clientId/endpoint
 * address through postCoreOperation. That call receives the context, the requester, the optional
 * account, the built address, the input and the response class. The five overrides differ only in
 * their endpoint name and response type, so another operation needs just one more post call.
 */
package app.service

import android.accounts.Account
import android.content.Context
import app.application.ApplicationRequest
import app.application.response.ApplicationLoginResponse
import app.application.response.ApplicationUserResponse
import app.application.response.CreateApplicationEmailResponse
import app.application.response.CreateApplicationResponse
import app.application.response.CreateUserResponse
import com.solnotor.mywellness.sdk.android.core.service.application.input.CreateApplicationEmailInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.CreateUserInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.LoginInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.RegisterSocialInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.RequestEmailInput
import core.ApiRequester
import okhttp3.OkHttpClient

/**
 * The Core/Application module for the application [clientId], on [url] (null: the configured
 * service address), sent on [httpClient].
 */
class ApplicationRequestClient(
    private val context: Context,
    httpClient: OkHttpClient,
    private val url: String?,
    private val clientId: String,
    private val account: Account?
) : ApplicationRequest {
    /**
     * Built once per client; the lambda returns httpClient, so the requester's calls go out on
     * that client.
     */
    private val requester = ApiRequester { httpClient }

    /**
     * Blocking, and returns the response parsed as type. buildUrl joins url, which may be null,
     * with the path segments.
     */
    private fun <T> post(endpoint: String, input: Any, type: Class<T>): T =
        postCoreOperation(context, requester, account, requester.buildUrl(url, "Core", "Application", clientId, endpoint), input, type)

    override fun login(input: LoginInput): ApplicationLoginResponse =
        post("Login", input, ApplicationLoginResponse::class.java)

    override fun createUser(input: CreateUserInput): CreateUserResponse =
        post("CreateUser", input, CreateUserResponse::class.java)

    override fun createWithEmail(input: CreateApplicationEmailInput): CreateApplicationEmailResponse =
        post("CreateWithEmail", input, CreateApplicationEmailResponse::class.java)

    override fun requestEmail(input: RequestEmailInput): CreateApplicationResponse =
        post("RequestEmail", input, CreateApplicationResponse::class.java)

    /**
     * The endpoint name RegisterSocial differs from the method name.
     */
    override fun registerWithSocialProfile(input: RegisterSocialInput): ApplicationUserResponse =
        post("RegisterSocial", input, ApplicationUserResponse::class.java)
}
