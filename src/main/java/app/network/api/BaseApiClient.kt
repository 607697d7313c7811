package app.network.api

import auth.AccountUtils
import android.accounts.Account
import android.content.Context
import android.os.Build
import android.util.Log
import api.client2.CalendarEventClient
import api.client2.ChainClient
import api.client2.FacilityClient
import api.client2.GymClient
import api.client2.StaffClient
import app.network.ApiClient
import client.BaseService
import java.util.Calendar
import okhttp3.logging.HttpLoggingInterceptor
import primary.PrimaryClient
import resource.ApiResult
import retrofit2.Call
import secondary.SecondaryClient
import training.ActivityClient
import training.PersonClient
import training.UrlClient

/**
 * Base factory for creating API clients bound to the signed-in account.
 */
open class BaseApiClient(
    protected val context: Context,
    protected val config: ClientConfig
) : BaseService {

    /** Provides the basic runtime information required by the clients. */
    open class ClientConfig(
        val appVersionName: String,
        val appVersionCode: Int,
        val isDebug: Boolean
    )

    /** Utility to fetch the currently linked account. */
    open fun getAccount(): Account? = AccountUtils.getAccount(context)

    /** Helper to apply the account name as authorization to a client. */
    protected fun <T : ApiClient> T.withAccountName(): T {
        /**
         * With no linked account, authorization is set to an empty string.
         */
        setAuthorization(getAccountName() ?: "")
        return this
    }

    /** The same as [withAccountName], for a client passed as argument. */
    @JvmName("withAccountNameOf")
    protected fun <T : ApiClient> withAccountName(client: T): T = client.withAccountName()

    @JvmName("clientConfig")
    fun getConfig(): ClientConfig = config

    /**
     * Null when no account is linked.
     */
    open fun getAccountName(): String? = getAccount()?.let { AccountUtils.getAccountName(context, it) }

    open fun getAccountId(): String? = getAccount()?.let { AccountUtils.getAccountId(context, it) }

    /** The same reads, under the property names the services use. */
    protected val account: Account?
        @JvmName("currentAccount") get() = getAccount()

    protected val accountName: String?
        @JvmName("currentAccountName") get() = getAccountName()

    protected val accountId: String?
        @JvmName("currentAccountId") get() = getAccountId()

    /**
     * Sends [request] on [service] through [client] for the current account. Each call blocks its
     * thread; a thrown request error comes back as a failed result.
     */
    protected fun <S, T> send(client: ApiClient, service: S, request: (S) -> Call<T>): ApiResult<T> = try {
        // The account is read on every call, so each request goes out for the current user.
        client.setAccountName(accountName ?: "")
        request(service).execute().toApiResponseFromRetrofit(context)
    } catch (ex: Exception) {
        Log.e("CatchApiResponse", ex.message.toString(), ex)
        ApiResult.fromException(ex)
    }

    /** The account the core service clients act for. */
    protected fun authProvider(): Account? = getAccount()

    /** Applies the common headers and log level to a client the service calls. */
    protected fun registerClient(client: ApiClient) = configureClient(client)

    /** Applies the common headers and log level to a client. */
    protected open fun configureClient(client: ApiClient) {
        // Example: name "5.2" and code 310 give "5.2.310,<name>,<suffix>,<brand>_<model>". Commas
        // in brand or model become dots so they add no extra fields to the comma-separated value.
        val newAgent =
            "${config.appVersionName}.${config.appVersionCode}" + "," + context.getString(R.string.user_agent_name) +
                        "," + context.getString(R.string.user_agent_suffix) +
                        "," + "${Build.BRAND}_${Build.MODEL}".replace(",", ".")
        applyClientHeaders(
            client,
            appId = context.getString(R.string.mywellness_app_id),
            appClient = context.getString(R.string.mywellness_client),
            appClientVersion = newAgent,
            debug = config.isDebug
        )
    }

    protected open fun applyClientHeaders(
        client: ApiClient,
        appId: String,
        appClient: String,
        appClientVersion: String,
        debug: Boolean
    ) {
        client.setAppIdHeader(appId)
        client.setAppClient(appClient)
        client.setAppClientVersion(appClientVersion)
        // Olson zone ID of the device default time zone, such as "Europe/Rome", read when the
        // client is configured.
        val timeZoneOlson = Calendar.getInstance().timeZone.id
        client.putHeader("x-mwapps-tz-olson", timeZoneOlson)
        // Full request and response bodies are logged only in debug builds.
        client.setLogLevel(if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
    }

    /** Returns the configured string resource, or null when it is empty. */
    protected fun getConfiguredValue(): String? {
        val configured = context.getString(R.string.configured_value)
        // An empty resource value maps to null, so callers can test for absence.
        return configured.takeIf { !it.isNullOrEmpty() }
    }

    /**
     * Each factory builds a new client with the shared OAuth provider and the account read at call
     * time.
     */
    open fun createActivityClient(physicalActivityId: String?): ActivityClient {
        return ActivityClient(
            context = context,
            oauthProvider = OAuthProvider.getInstance(),
            host = null,
            physicalActivityId = physicalActivityId,
            account = getAccount()
        )
    }

    open fun createPersonClient(id: String?): PersonClient {
        return PersonClient(context, oauthProvider = OAuthProvider.getInstance(), id, getAccount())
    }

    open fun createChainClient(chainId: String?) =
        ChainClient(
            context,
            oauthProvider = OAuthProvider.getInstance(),
            host = null,
            chainId,
            getAccount()
        )

    open fun createStaffClient(staffId: String?) =
        StaffClient(
            context,
            OAuthProvider.getInstance(),
            null,
            staffId,
            getAccount()
        )

    open fun createGymClient(id: String?) =
        GymClient(
            context,
            oauthProvider = OAuthProvider.getInstance(),
            host = null,
            id,
            getAccount()
        )

    /**
     * Only facility, calendar event and training user clients take a host from the caller; the
     * rest pass null.
     */
    open fun createFacilityClient(facilityUrl: String?, facilityId: String?) =
        FacilityClient(
            context,
            OAuthProvider.getInstance(),
            facilityUrl,
            facilityId,
            getAccount()
        )

    /**
     * Primary, secondary and training user clients are keyed by the account id instead of an
     * entity id.
     */
    open fun createPrimaryClient() =
        PrimaryClient(
            context,
            oauthProvider = OAuthProvider.getInstance(),
            host = null,
            accountId = getAccountId(),
            account = getAccount()
        )

    open fun createSecondaryClient() =
        SecondaryClient(
            context,
            oauthProvider = OAuthProvider.getInstance(),
            host = null,
            accountId = getAccountId(),
            account = getAccount()
        )

    open fun createCalendarEventClient(requiredFacilityUrl: String?, calendarEventId: String?) =
        CalendarEventClient(
            context,
            oauthProvider = OAuthProvider.getInstance(),
            host = requiredFacilityUrl,
            calendarEventId,
            getAccount()
        )

    open fun getTrainingUserClient(facilityUrl: String? = null) =
        UrlClient(
            context,
            oauthProvider = OAuthProvider.getInstance(),
            host = facilityUrl,
            accountId = getAccountId(),
            account = getAccount()
        )

}
