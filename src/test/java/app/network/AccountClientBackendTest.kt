/*
 * Tests the account and login clients end to end against BackendStub. They cover a raw Retrofit
 * request and its conversion into an ApiResult and then a Resource, the same request run through a
 * NetworkBoundResource, ApiService resolving the device account, and LoginService creating a user,
 * signing in and reading the profile. setUp starts the backend and resets its data, then builds a
 * fresh account client, so no test depends on state left by another. The facility id below is one
 * the backend knows, and "no-such-facility" is used for the not-found cases.
 */
package app.network

import android.accounts.Account
import android.accounts.AccountManager
import app.account.AccountRequestClient
import api.ApiConfiguration
import app.api.ApiService
import app.login.LoginService
import auth.AccountUtils
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import app.network.api.toApiResponseFromRetrofit
import app.network.api.toResource
import backend.BackendStub
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.NetworkBoundResource
import retrofit2.HttpException
import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse

/**
 * The facility client-secret lookup the facility service makes: the app's account client
 * (app.network.ApiClient's OkHttp/Retrofit/Moshi stack) against the backend stand-in, the Retrofit
 * response turned into an ApiResult by the app's conversion, then into a Resource, directly and
 * through a repository-style NetworkBoundResource that keeps the secret in memory. Also a service on
 * BaseApiClient (ApiService: the signed-in device account's name as bearer, the app's headers).
 */
@RunWith(RobolectricTestRunner::class)
class AccountClientBackendTest {

    /**
     * A facility in the backend's seeded data, whose secrets and access code the success
     * assertions expect.
     */
    private val facilityId = "f0a1c3e2-0001-4b7e-9d1a-000000000001"

    private lateinit var client: AccountRequestClient

    @Before
    fun setUp() {
        // reset runs after start on every test, so bookings and accounts created by one test do
        // not leak into the next.
        BackendStub.start()
        BackendStub.reset()
        // Built for the account service's address and given the account name it is set to.
        client = AccountRequestClient(BackendStub.address("account")).apply { setAccountName("tok-maria-0001") }
    }

    /** Fetches when nothing is stored, as the facility repository's resources do. */
    private inner class ClientSecretResource(private val facilityId: String) :
        NetworkBoundResource<String, FacilityClientSecretResponse>() {
        /**
         * In-memory store; null here makes shouldFetch true, so the first fetch always goes to the
         * backend.
         */
        var stored: String? = null

        /**
         * The same raw request the first test makes, with the same external id.
         */
        override suspend fun createCall(): ApiResult<FacilityClientSecretResponse> =
            client.rawRequests.getFacilityClientSecret(facilityId, "ext-maria-0001").toApiResponseFromRetrofit()

        override suspend fun loadFromDb(): String? = stored

        /**
         * Only the facility secret is kept; the chain secret and identity in the response are
         * dropped.
         */
        override suspend fun saveCallResult(item: FacilityClientSecretResponse) {
            stored = item.facilityClientSecret
        }

        /**
         * Fetches only when nothing is stored.
         */
        override suspend fun shouldFetch(data: String?) = data == null
    }

    @Test
    fun clientSecretOfMembersFacilityArrivesAsSuccess() = runBlocking {
        // First step of the conversion: the Retrofit response becomes ApiSuccess or ApiError.
        val result = client.rawRequests.getFacilityClientSecret(facilityId, "ext-maria-0001").toApiResponseFromRetrofit()

        assertTrue("expected ApiSuccess, got $result", result is ApiSuccess)
        val body = (result as ApiSuccess).data
        assertEquals("fcs-riverside-7f3a", body.facilityClientSecret)
        assertEquals("ccs-chain-19b2", body.chainFacilityClientSecret)
        assertEquals("u5e40000-0001-4000-a000-000000000001", body.authIdentity)

        // Second step: ApiSuccess maps to a SUCCESS resource that carries the same body.
        val resource = result.toResource()
        assertEquals(Status.SUCCESS, resource.status)
        assertEquals("fcs-riverside-7f3a", resource.data?.facilityClientSecret)

        val repository = ClientSecretResource(facilityId)
        // Trace: stored is null, so shouldFetch is true, createCall succeeds and saveCallResult
        // stores "fcs-riverside-7f3a". The returned resource and the store then hold that same
        // string.
        val fetched = repository.fetchSuspend()
        assertEquals(Status.SUCCESS, fetched.status)
        assertEquals("fcs-riverside-7f3a", fetched.data)
        assertEquals("fcs-riverside-7f3a", repository.stored)
    }

    @Test
    fun unknownFacilityArrivesAsErrorWithServerMessageAndStatus() = runBlocking {
        // The backend answers an unknown facility with 404 and a message, which the conversion
        // turns into ApiError.
        val result = client.rawRequests.getFacilityClientSecret("no-such-facility", "ext-maria-0001").toApiResponseFromRetrofit()

        assertTrue("expected ApiError, got $result", result is ApiError)
        val error = result as ApiError
        assertEquals("Facility not found", error.message)
        // ApiError keeps the HttpException as its throwable, so the status code can still be read.
        assertEquals(404, (error.throwable as HttpException).code())

        val resource = result.toResource()
        assertEquals(Status.ERROR, resource.status)
        assertEquals("Facility not found", resource.message)

        val repository = ClientSecretResource("no-such-facility")
        val fetched = repository.fetchSuspend()
        assertEquals(Status.ERROR, fetched.status)
        assertEquals("Facility not found", fetched.message)
        // A failed call does not reach saveCallResult, so nothing is stored.
        assertEquals(null, repository.stored)
    }

    @Test
    fun accessCodeThroughApiServiceArrivesAsSuccessThenErrorForUnknownFacility() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // ApiService needs an account of the app's type on the device; without one the request has
        // no account to act as.
        AccountManager.get(context).addAccountExplicitly(Account("maria.silva@example.org", context.packageName), null, null)
        val service = ApiService(context, SdkVersionConfig)

        val result = service.getFacilityAccessCode(facilityId)
        assertTrue("expected ApiSuccess, got $result", result is ApiSuccess)
        assertEquals("RIV000001", (result as ApiSuccess).data.content)

        val missing = service.getFacilityAccessCode("no-such-facility")
        assertTrue("expected ApiError, got $missing", missing is ApiError)
        assertEquals("Facility not found", (missing as ApiError).message)
        assertEquals(404, (missing.throwable as HttpException).code())
    }

    /** Sign-up then sign-in through LoginService's application client; the session token opens the user service. */
    @Test
    fun createdAccountSignsInAndItsTokenOpensTheUserService() {
        val context = RuntimeEnvironment.getApplication()
        // A global setting; LoginService's core requests read it, while the account service
        // address is passed in directly.
        ApiConfiguration.address = BackendStub.address("core")
        val service = LoginService(context, accountServiceAddress = BackendStub.address("account"), needHttps = false)
        val model = UserModel().apply {
            email = "joao.lima@example.org"; password = "Morning42"
            acceptPolicyTermCondition = true
        }
        val created = service.createUser(model)
        assertTrue("expected ApiSuccess, got $created", created is ApiSuccess)

        val login = service.login("joao.lima@example.org", "Morning42")
        assertTrue("expected ApiSuccess, got $login", login is ApiSuccess)
        val session = (login as ApiSuccess).data
        // Matching user ids show that the sign-in resolved to the account just created.
        assertEquals((created as ApiSuccess).data.userId, session.userId)

        val account = Account(session.email, context.packageName)
        AccountManager.get(context).addAccountExplicitly(account, null, null)
        // The session token is stored on the device account before the profile request, which is
        // made with that account.
        AccountUtils.updateToken(context, account, session.token)
        val profile = service.getUserProfile(account, session.userId!!)
        assertTrue("expected ApiSuccess, got $profile", profile is ApiSuccess)
        assertEquals("joao.lima@example.org", (profile as ApiSuccess).data.email)
    }

    @Test
    fun wrongPasswordReachesTheCallerAsError() {
        ApiConfiguration.address = BackendStub.address("core")
        val service = LoginService(RuntimeEnvironment.getApplication(), needHttps = false)

        // A seeded user with the wrong password, so the failure comes from the credentials and not
        // from an unknown account.
        val result = service.login("maria.silva@example.org", "NotHerPassword1")

        assertTrue("expected ApiError, got $result", result is ApiError)
        assertEquals("Wrong e-mail or password", (result as ApiError).message)
    }
}
