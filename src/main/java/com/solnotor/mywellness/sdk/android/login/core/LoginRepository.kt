/*
 * Most operations return a LiveData built with liveData on Dispatchers.IO that emits loading and
 * then a single success or error Resource; validatePassword is the one suspend call passed
 * straight through. The three sign-in paths (password, access card, social profile) follow one
 * order: call the service, then on success save e-mail, user id and token in the store before
 * emitting. An observer that reacts to success therefore already finds the session stored. Session
 * reads go through the sessionInfo cache, which the first getSession fills and clearSessionData
 * drops.
 */
package com.solnotor.mywellness.sdk.android.login.core

import android.accounts.Account
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.ApiClient
import app.account.AccountStore
import app.login.LoginService
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordResponse
import com.solnotor.mywellness.sdk.android.core.model.GoogleLoginModel
import com.solnotor.mywellness.sdk.android.core.model.GooglePlusUserData
import com.solnotor.mywellness.sdk.android.core.model.User
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import kotlinx.coroutines.Dispatchers
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.Resource
import java.io.IOException
import java.util.Date

/**
 * Sign-in, sign-up, account merge and session state: the backend calls go through [service], the
 * signed-in account and its session token are kept in [store].
 */
class LoginRepository(
    context: Context,
    private val store: AccountStore,
    private val service: LoginService
) {

    /**
     * Only the application context is kept, so a repository built from an Activity does not hold
     * on to that Activity.
     */
    private val context: Context = context.applicationContext

    /**
     * Null means not read yet. It is volatile so that a value set by getSession on an IO thread,
     * or dropped by clearSessionData, is seen by reads on other threads.
     */
    @Volatile
    private var sessionInfo: SessionInfo? = null

    /**
     * afterSignup is passed through from login's caller untouched, so the screen can tell a login
     * that follows a sign-up from a plain one.
     */
    class LoginResult(val userId: String?, val email: String, val afterSignup: Boolean)

    class SignUpResult(val userId: String?, val email: String)

    class EmailInfo(val email: String?)

    /**
     * Any of the three may be null: each is whatever the store held at the first getSession after
     * a clear.
     */
    class SessionInfo(val account: Account?, val userId: String?, val token: String?)

    /** The outcome of a sign-in with a membership card: the signed-in user, or why it failed. */
    sealed class Result {
        /**
         * isNewUser is true only for an HTTP 201 reply; a 200 reply gives false.
         */
        class Success(val user: UserModel, val isNewUser: Boolean) : Result()
        class Failure(val message: String?) : Result()
    }

    /**
     * getLoginState picks the state: LoggedIn needs both a stored account and a stored token, and
     * an account without a token counts as LoggedOut.
     */
    sealed class LoginState {
        class LoggedIn(val account: Account) : LoginState()
        object LoggedOut : LoginState()
    }

    fun login(username: String, password: String, afterSignup: Boolean): LiveData<Resource<LoginResult>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            when (val result = service.login(username, password)) {
                is ApiSuccess -> {
                    store.saveAccount(result.data.email ?: username, result.data.userId, result.data.token)
                    emit(Resource.success(LoginResult(result.data.userId, result.data.email ?: username, afterSignup)))
                }
                is ApiError -> emit(Resource.error(result.message))
            }
        }

    /**
     * Signs in with a membership card: the backend checks [barcode] against the member's [surname]
     * (and [birthdate] when given) and answers with the member's session; 201 means it created the
     * app user for the card. A failure carries its [Result.Failure] as data.
     */
    fun loginWithAccessCard(barcode: String, surname: String, birthdate: Date?): LiveData<Resource<Result>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The service returns the parsed result together with the HTTP status code. An
            // IOException from the call becomes an error Resource carrying a Failure, and the
            // block returns so nothing more is emitted.
            val (result, code) = try {
                service.verifyAccessCard(barcode, surname, birthdate)
            } catch (e: IOException) {
                emit(Resource.error(e.message, Result.Failure(e.message)))
                return@liveData
            }
            when (result) {
                is ApiSuccess -> {
                    val card = result.data
                    // A reply with no e-mail is stored with a blank one, since UserModel.email
                    // below is a non-null String.
                    val email = card.email ?: ""
                    store.saveAccount(email, card.userId, card.token)
                    val user = UserModel().apply {
                        this.email = email
                        firstName = card.firstName
                        lastName = card.lastName
                    }
                    emit(Resource.success(Result.Success(user, code == 201)))
                }
                is ApiError -> emit(Resource.error(result.message, Result.Failure(result.message)))
            }
        }

    fun loginWithGoogle(model: GoogleLoginModel): LiveData<Resource<LoginResult>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Only the token and user id go into the request; the model's e-mail is used only as
            // the fallback below.
            val googleData = GooglePlusUserData().apply {
                accessToken = model.token
                id = model.userId
            }
            when (val result = service.registerWithSocialProfile(null, googleData)) {
                is ApiSuccess -> {
                    // The e-mail is chosen in this order: the backend's, then the one from the
                    // sign-in model, then blank.
                    val email = result.data.email ?: model.email ?: ""
                    store.saveAccount(email, result.data.userId, result.data.token)
                    emit(Resource.success(LoginResult(result.data.userId, email, false)))
                }
                is ApiError -> emit(Resource.error(result.message))
            }
        }

    /**
     * Creates the user but saves nothing to the store, so no session exists until a later login.
     */
    fun signUp(userModel: UserModel): LiveData<Resource<SignUpResult>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            when (val result = service.createUser(userModel)) {
                is ApiSuccess -> emit(Resource.success(SignUpResult(result.data.userId, result.data.email ?: userModel.email)))
                is ApiError -> emit(Resource.error(result.message))
            }
        }

    /**
     * The caller gets the ApiResult directly, with no loading state and no LiveData.
     */
    suspend fun validatePassword(password: String): ApiResult<ValidatePasswordResponse> =
        service.validatePassword(password)

    /** Whether an account uses [email] (the account service's check, which sends no e-mail). */
    fun checkEmail(email: String): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // A reply whose exists flag is null counts as false.
            when (val result = service.checkEmail(email)) {
                is ApiSuccess -> emit(Resource.success(result.data.exists == true))
                is ApiError -> emit(Resource.error(result.message))
            }
        }

    /** Asks the backend to send [email] its recovery e-mail. */
    fun getEmailInfo(email: String): LiveData<Resource<EmailInfo>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The reply's e-mail wins over the one asked for when it is present.
            when (val result = service.requestApplicationEmail(email)) {
                is ApiSuccess -> emit(Resource.success(EmailInfo(result.data.email ?: email)))
                is ApiError -> emit(Resource.error(result.message))
            }
        }

    /** The other accounts of the user that wait to be merged. */
    fun getAccounts(account: Account, userId: String): LiveData<Resource<List<User>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // A new ApiClient is built on each call from the application context, instead of going
            // through service.
            when (val result = ApiClient(context, SdkVersionConfig).fetchAccountsToMerge()) {
                is ApiSuccess -> emit(Resource.success(result.data))
                is ApiError -> emit(Resource.error(result.message))
            }
        }

    /** Merges (or keeps apart) each of [accounts], as [isAccountToMerge] says at the same index. */
    fun mergeAccounts(account: Account, userId: String, accounts: List<String>, isAccountToMerge: List<Boolean>): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // Merges run one at a time in list order, and the first error stops the loop with
            // error and false data. Earlier merges stay done and later ones are not tried. An
            // index past the end of isAccountToMerge is sent as false: with accounts [a, b, c] and
            // flags [true], a is sent true and b and c false. An empty list emits success true at
            // once.
            for ((index, id) in accounts.withIndex()) {
                val result = service.mergeAccounts(account, userId, id, isAccountToMerge.getOrElse(index) { false })
                if (result is ApiError) {
                    emit(Resource.error(result.message, false))
                    return@liveData
                }
            }
            emit(Resource.success(true))
        }

    /** Whether [account] holds a session token, making it the signed-in one. */
    fun linkAccount(account: Account): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {
            // Reads the token through AccountUtils for the given account, not from store. No
            // loading state is emitted first.
            val token = auth.AccountUtils.getToken(context, account)
            if (token != null) emit(Resource.success(true)) else emit(Resource.error("", false))
        }

    fun getLoginState(): LiveData<Resource<LoginState>> =
        liveData(Dispatchers.IO) {
            // Emits once with no loading state, and always as success; logged out is a state, not
            // an error.
            val account = store.getAccount()
            if (account != null && store.getToken() != null) {
                emit(Resource.success(LoginState.LoggedIn(account)))
            } else {
                emit(Resource.success(LoginState.LoggedOut))
            }
        }

    /** The session as last read from the account store; read again after [clearSessionData]. */
    fun getSession(): LiveData<Resource<SessionInfo>> =
        liveData(Dispatchers.IO) {
            // Fills the cache from the store only when it is empty. Later calls return that same
            // object even if the store changed, until clearSessionData.
            val session = sessionInfo
                ?: SessionInfo(store.getAccount(), store.getUserId(), store.getToken()).also { sessionInfo = it }
            emit(Resource.success(session))
        }

    fun clearSessionData() {
        // The next getSession reads the store again.
        sessionInfo = null
    }

    fun isLogoutPending(): Boolean = store.isLogoutPending()

    /** Removes the signed-in account; until that is done its logout stays pending. */
    fun logOut(): LiveData<Resource<Boolean>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The pending flag is raised only when an account exists, and lowered after
            // clearAccount returns.
            if (store.getAccount() != null) store.setLogoutPending(true)
            store.clearAccount()
            store.setLogoutPending(false)
            emit(Resource.success(true))
        }

    /**
     * Same as logOut; each call returns a new LiveData that runs the logout again.
     */
    fun logout(): LiveData<Resource<Boolean>> = logOut()

    /**
     * Lowers the pending flag without touching the stored account.
     */
    fun reset() {
        store.setLogoutPending(false)
    }
}
