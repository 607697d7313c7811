/*
 * Wraps login, registration, profile and account-check calls to several backend clients in methods
 * that return `ApiResult` instead of throwing. The constructor resolves each service address, adds
 * a scheme where one is missing, and applies the same app id, client, metadata, time-zone and
 * log-level settings to every client. User-scoped calls build a new `UserRequestClient` from the
 * `Account` and `userId` on each call. Application-level calls build a new
 * `ApplicationRequestClient` with no URL. Exceptions caught inside a method's `try` are logged
 * under the "CatchApiResponse" tag and returned as `ApiResult.failure`.
 */
package app.login

import android.accounts.Account
import android.content.Context
import android.os.Build
import android.util.Log
import app.enduser.EndUserRequestClient
import app.network.ApiClient
import network.HttpClientProvider as HttpSettings
import app.user.R as SdkR
import app.network.api.attachCurlLogger
import app.network.api.toApiResponseFromRetrofit
import app.network.api.toApiResult
import app.user.R
import app.util.toInt
import com.solnotor.mywellness.sdk.android.apis.client.account.model.EmailCheckResponse
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordBody
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordResponse
import com.solnotor.mywellness.sdk.android.apis.client.exrp.model.AccessCard
import com.solnotor.mywellness.sdk.android.core.model.FacebookUserData
import com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import app.user.response.FacebookLoginResponse
import app.user.response.GoogleLoginResponse
import app.user.response.MergeAccountsResponse
import app.user.response.UserProfileResponse
import com.solnotor.mywellness.sdk.android.core.service.application.input.CreateApplicationEmailInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.LoginInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.RegisterSocialInput
import com.solnotor.mywellness.sdk.android.core.service.application.input.RequestEmailInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.FacebookLoginInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.GetUserProfileInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.GoogleLoginInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.MergeAccountsInput
import com.solnotor.mywellness.sdk.android.core.service.user.input.UploadPictureInput
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import app.account.AccountRequestClient as AccountClient
import app.thirdparties.ThirdPartiesRequestClient
import app.network.base.BaseApiClient
import app.service.ApplicationRequestClient
import app.service.UserRequestClient
import okhttp3.logging.HttpLoggingInterceptor
import resource.ApiResult
import app.application.ApplicationRequest
import app.application.response.ApplicationLoginResponse
import app.application.response.ApplicationUserResponse
import app.application.response.CreateApplicationEmailResponse
import app.application.response.CreateApplicationResponse
import app.application.response.CreateUserResponse
import app.exerp.ExerpRequestClient

/**
 * `debugEnable` switches HTTP logging between full bodies and none. `needHttps` picks the scheme
 * added to resource addresses that lack one. `accountServiceAddress` replaces only the account
 * service's resource address.
 */
class LoginService(
  private val context: Context,
  private val debugEnable: Boolean = false,
  accountServiceAddress: String? = null,
  needHttps: Boolean = true
) {
  // Parametros
  private val loginDomain = context.getString(R.string.third_party_login_domain)
  /**
   * Sent only with the access-card lookup in `verifyAccessCard`.
   */
  private val customerKey = context.getString(R.string.wellness_api_customerkey)

  // Configurações da biblioteca
  private val httpConfig = BaseApiClient().apply {
    logLevel = if (debugEnable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    attachCurlLogger()
  }

  // Serviço de contas
  private val accountService: AccountClient

  // Serviço de core-services
  private val coreService: EndUserRequestClient

  // Serviço Exerp
  private val exerpService: ExerpRequestClient

  // Serviço de Thirdparties
  private val thirdPartiesService: ThirdPartiesRequestClient

  init {
    accountService = AccountClient(
      accountServiceAddress ?: context.getString(R.string.account_service_address).let {
        if (it.startsWith("http")) it else String.format(if (needHttps) "https://%s" else "http://%s", it)
      }
    ).apply {
      // Passing the new client itself stamps it with the shared headers before any request is
      // made.
      applyDefaultHeaders(this@apply)
      attachCurlLogger()
    }

    // Unlike the account client, which is new for each `LoginService`, this client and the two
    // below come from `getOrCreate`. The headers and log level below are written onto whatever
    // instance it returns.
    coreService = EndUserRequestClient.getOrCreate(
      context.getString(R.string.core_service_address).let {
        if (it.startsWith("http")) it else String.format(if (needHttps) "https://%s" else "http://%s", it)
      }
    ).apply {
      applyDefaultHeaders(this@apply)
      attachCurlLogger()
    }

    exerpService = ExerpRequestClient.getOrCreate(
      context.getString(R.string.api_exerp_service_address).let {
        if (it.startsWith("http")) it else String.format(if (needHttps) "https://%s" else "http://%s", it)
      }
    ).apply {
      applyDefaultHeaders(this@apply)
      attachCurlLogger()
    }

    thirdPartiesService = ThirdPartiesRequestClient.getOrCreate(
      context.getString(R.string.thirdparties_service_address).let {
        // The condition is written the other way round, but it picks the same scheme as the other
        // three addresses.
        if (it.startsWith("http")) it else String.format(if (!needHttps) "http://%s" else "https://%s", it)
      }
    ).apply {
      applyDefaultHeaders(this@apply)
      attachCurlLogger()
    }
  }

  /**
   * Each call creates a new HTTP client from `HttpSettings` and a client bound to this account and
   * user.
   */
  private fun createUserService(account: Account, userId: String): UserRequestClient {
    return UserRequestClient(context, HttpSettings.createHttpClient(), null, userId, account)
  }

  /**
   * Every caller in this class passes null for `url`.
   */
  private fun createApplicationService(url: String?): ApplicationRequest {
    return ApplicationRequestClient(
      context,
      HttpSettings.createHttpClient(),
      url,
      context.getString(R.string.application_client_id),
      null
    )
  }

  // Commas in the device name are replaced because the metadata header is comma-separated
  private fun applyDefaultHeaders(client: ApiClient) {
    // With brand "Acme" and model "X1,Pro", this gives "Acme_X1.Pro".
    val sysInfo = "${Build.BRAND}_${Build.MODEL}".replace(",", ".")
    // The result has the form ",<platform>,<version>,<device>", with a leading comma before the
    // platform.
    val clientMetadata = "," + context.getString(SdkR.string.mywellness_platform) + "," + context.getString(SdkR.string.mywellness_version) + "," + sysInfo

    applyHeaders(
      client,
      context.getString(SdkR.string.mywellness_app_id),
      context.getString(SdkR.string.mywellness_client),
      clientMetadata,
      debugEnable
    )
  }

  /**
   * Sets the app id, client name and client-version metadata fields, plus a time-zone header, on
   * the given client.
   */
  private fun applyHeaders(client: ApiClient, appId: String, appClient: String, appClientMetadata: String, debug: Boolean) {
    with(client) {
      appIdHeader = appId
      this.appClient = appClient
      appClientVersion = appClientMetadata
      // Sends the device's time-zone id as it is when this runs. A later change of zone is not
      // reflected on this client object.
      putHeader("x-mwapps-tz-olson", Calendar.getInstance().timeZone.id)
      logLevel = if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }
  }

  /**
   * The user client and input are built outside the `try`, so an exception there reaches the
   * caller instead of becoming a failure.
   */
  fun loginWithFacebook(
    account: Account,
    userId: String,
    facebookId: String,
    facebookAccessToken: String
  ): ApiResult<FacebookLoginResponse> {
    // A new user client is created for every Facebook login; none is cached between calls.
    val userService = createUserService(account, userId)
    val userData = FacebookUserData().apply {
      accessToken = facebookAccessToken
      id = facebookId
    }
    val input = FacebookLoginInput().apply {
      this.userData = userData
      loginDomain = this@LoginService.loginDomain
    }
    return try {
      ApiResult.success(userService.facebookLogin(input))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * Same shape as `loginWithFacebook`, with Google user data and the Google login call.
   */
  fun loginWithGoogle(
    account: Account,
    userId: String,
    googleId: String,
    googleAccessToken: String
  ): ApiResult<GoogleLoginResponse> {
    val userService = createUserService(account, userId)
    val userData = GooglePlusUserData().apply {
      accessToken = googleAccessToken
      id = googleId
    }
    val input = GoogleLoginInput().apply {
      this.userData = userData
      loginDomain = this@LoginService.loginDomain
    }
    return try {
      ApiResult.success(userService.googleLogin(input))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * Sends the email with empty first and last names. Unlike `createApplicationWithEmail`, it does
   * not set `loginDomain`.
   */
  fun requestApplicationEmail(email: String): ApiResult<CreateApplicationResponse> {
    val appService = createApplicationService(null)
    val input = RequestEmailInput().apply {
      this.email = email
      firstName = ""
      lastName = ""
    }
    return try {
      ApiResult.success(appService.requestEmail(input))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * Sends the email with empty names and the resource `loginDomain`.
   */
  fun createApplicationWithEmail(email: String): ApiResult<CreateApplicationEmailResponse> {
    val appService = createApplicationService(null)
    val input = CreateApplicationEmailInput().apply {
      firstName = ""
      lastName = ""
      loginDomain = this@LoginService.loginDomain
      this.email = email
    }
    return try {
      ApiResult.success(appService.createWithEmail(input))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

    /**
     * Returns the result paired with the HTTP status, so the caller can tell, for example, a 404
     * from a 200 even when both map to a result.
     */
    fun verifyAccessCard(
    barcode: String,
    surname: String,
    birthdate: Date?
  ): Pair<ApiResult<AccessCard>, Int?> {
    // A null birthdate stays null and is passed to `getAccessCard` as null.
    val birthdateValue = birthdate?.toInt()
    // execute() is synchronous and blocks the calling thread. A network failure is returned as
    // ApiResult.failure with no HTTP status.
    val retrofitResponse = try {
      exerpService.accessCardApi.getAccessCard(
        customerKey = customerKey,
        barcode = barcode,
        surname = surname,
        birthdate = birthdateValue
      ).execute()
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      return Pair(ApiResult.failure(e), null)
    }
    // Any HTTP response, including error codes, reaches this line. `toApiResponseFromRetrofit`
    // maps it to a result, and the status is returned alongside.
    return Pair(retrofitResponse.toApiResponseFromRetrofit(context), retrofitResponse.code())
  }

  /**
   * The profile request carries no fields of its own; the user context comes from the client built
   * for `account` and `userId`.
   */
  fun getUserProfile(account: Account, userId: String): ApiResult<UserProfileResponse> {
    val userService = createUserService(account, userId)
    val input = GetUserProfileInput()
    return try {
      ApiResult.success(userService.getProfile(input))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * Here the service and input are built inside the `try`, so failures while building them also
   * become `ApiResult.failure`.
   */
  fun registerWithSocialProfile(facebookUserData: FacebookUserData?, googlePlusUserData: GooglePlusUserData?): ApiResult<ApplicationUserResponse> {
      return try {
        val appService = createApplicationService(null)
        val input = RegisterSocialInput().apply {
          setFacebookUserData(facebookUserData)
          setGooglePlusUserData(googlePlusUserData)
          setLoginDomain(this@LoginService.loginDomain)
          firstName = ""
          lastName = ""
        }
        ApiResult.success(appService.registerWithSocialProfile(input))
      } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.failure(e)
      }
  }

  /**
   * `rememberMe` is always set to true, and the `loginDomain` from resources is always attached.
   */
  fun login(username: String, password: String): ApiResult<ApplicationLoginResponse> {
    return try {
      val appService = createApplicationService(null)
      val input = LoginInput().apply {
        this.username = username
        this.password = password
        loginDomain = this@LoginService.loginDomain
        rememberMe = true
      }
      ApiResult.success(appService.login(input))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * `isAccountToMerge` is passed through as the input's `accountToMerge` flag alongside the user
   * id to merge.
   */
  fun mergeAccounts(
    account: Account,
    userId: String,
    accountUserIdToMerge: String,
    isAccountToMerge: Boolean
  ): ApiResult<MergeAccountsResponse> {
    val userService = createUserService(account, userId)
    val input = MergeAccountsInput().apply {
      this.accountUserIdToMerge = accountUserIdToMerge
      this.accountToMerge = isAccountToMerge
    }
    return try {
      ApiResult.success(userService.mergeAccounts(input))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * `loginDomain` and the device's default time-zone id are assigned after conversion, so they
   * replace whatever the model's input carried.
   */
  fun createUser(model: UserModel): ApiResult<CreateUserResponse> {
    val appService = createApplicationService(null)
    val createUserInput = UserModel.toCreateEndUserInput(model).apply {
      loginDomain = this@LoginService.loginDomain
      timeZone = TimeZone.getDefault().id
    }
    return try {
      ApiResult.success(appService.createUser(createUserInput))
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * Only the `url` field of the upload response is returned to the caller.
   */
  fun uploadPicture(pictureContent: String, account: Account, userId: String): ApiResult<String> {
    val userService = createUserService(account, userId)
    val input = UploadPictureInput().setPicture(pictureContent)
    return try {
      val response = userService.uploadPicture(input)
      ApiResult.success(response.url)
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /**
   * Runs in two stages. A thrown request and a failed conversion of the response each become
   * `ApiResult.failure`.
   */
  suspend fun validatePassword(password: String): ApiResult<ValidatePasswordResponse> {
    val response = try {
      val accountService = accountService.accountApi
      val body = ValidatePasswordBody(password)
      accountService.validatePassword(body)
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      // The `return` inside the `catch` leaves the function at once, so `response` is only ever a
      // completed `Response`.
      return ApiResult.failure(e)
    }

    return try {
      response.toApiResult()
    } catch (e: Exception) {
      Log.e("CatchApiResponse", e.message.toString(), e)
      ApiResult.failure(e)
    }
  }

  /** Whether an account uses [email], from the account service (no e-mail is sent). */
  suspend fun checkEmail(email: String): ApiResult<EmailCheckResponse> = try {
    // Request and conversion share one `try`, so a failure in either becomes `ApiResult.failure`.
    accountService.accountApi.checkEmail(email).toApiResult()
  } catch (e: Exception) {
    Log.e("CatchApiResponse", e.message.toString(), e)
    ApiResult.failure(e)
  }
}
