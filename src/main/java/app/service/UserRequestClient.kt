/*
 * Sends the Core/User module's operations, one typed method for each endpoint name and its reply
 * class. Every method goes through the private post, which builds the address from url, "Core",
 * "User", userId and the endpoint name, then hands it to postCoreOperation with account. A reply
 * without data becomes an IOException that joins the service's messages with line breaks, or says
 * "No data in the reply" when there are none.
 */
package app.service

import android.accounts.Account
import android.content.Context
import app.user.response.FacebookLoginResponse
import app.user.response.GoogleLoginResponse
import app.user.response.MergeAccountsResponse
import app.user.response.UploadPictureResponse
import app.user.response.UserProfileResponse
import com.solnotor.mywellness.sdk.android.core.service.user.input.FacebookLoginInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetUserProfileInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.GoogleLoginInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.MergeAccountsInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UploadPictureInput
import core.ApiRequester
import okhttp3.OkHttpClient
import java.io.IOException

/**
 * The Core/User module for the signed-in [userId], acting with [account]'s session token, on [url]
 * (null: the configured service address), sent on [httpClient].
 */
class UserRequestClient(
    private val context: Context,
    httpClient: OkHttpClient,
    private val url: String?,
    private val userId: String,
    private val account: Account
) {
    /**
     * Built once per client, with a lambda that always returns the constructor's httpClient, so
     * every call of this instance shares that client.
     */
    private val requester = ApiRequester { httpClient }

    /**
     * The endpoint name is the last path segment, so getProfile's address ends in userId, then
     * "GetProfile"; type selects the class the reply's data is read as.
     */
    private fun <T> post(endpoint: String, input: Any, type: Class<T>): T =
        postCoreOperation(context, requester, account, requester.buildUrl(url, "Core", "User", userId, endpoint), input, type)

    /**
     * Like every method below, this returns only a reply with data and throws IOException for any
     * other reply.
     */
    @Throws(IOException::class)
    fun facebookLogin(input: FacebookLoginInput): FacebookLoginResponse = post("FacebookLogin", input, FacebookLoginResponse::class.java)

    @Throws(IOException::class)
    fun googleLogin(input: GoogleLoginInput): GoogleLoginResponse = post("GoogleLogin", input, GoogleLoginResponse::class.java)

    @Throws(IOException::class)
    fun getProfile(input: GetUserProfileInput): UserProfileResponse = post("GetProfile", input, UserProfileResponse::class.java)

    /** Saves the profile fields in [input]; answers with the saved profile. */
    @Throws(IOException::class)
    fun saveProfile(input: Map<String, Any?>): UserProfileResponse = post("SaveProfile", input, UserProfileResponse::class.java)

    /** Accepts the end-user policy, with the marketing choice in [input]; answers with the user id. */
    @Throws(IOException::class)
    fun acceptEndUserPolicy(input: Map<String, Any?>): UserProfileResponse = post("AcceptEndUserPolicy", input, UserProfileResponse::class.java)

    /**
     * MergeAccounts and UploadPicture take their SDK input objects as the body unchanged.
     */
    @Throws(IOException::class)
    fun mergeAccounts(input: MergeAccountsInput): MergeAccountsResponse = post("MergeAccounts", input, MergeAccountsResponse::class.java)

    @Throws(IOException::class)
    fun uploadPicture(input: UploadPictureInput): UploadPictureResponse = post("UploadPicture", input, UploadPictureResponse::class.java)
}
