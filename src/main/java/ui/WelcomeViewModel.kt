/*
 * Drives password and Google sign-in, sign-up, profile saving, marketing-policy acceptance,
 * picture encoding and sign-out, and exposes every outcome as LiveData of Resource. Most methods
 * build a LoginRepository or UserRepository from the passed Context and attach the repository's
 * LiveData to a MediatorLiveData through a ResultCallback, which turns its success and error
 * callbacks into Resource.success or Resource.error. Several of these mediators are fields, so a
 * screen that observes a getter such as getSignInResult sees the results of every later call.
 * Blocking work runs on AppExecutors.networkIO. Its results return either through postValue or by
 * moving to AppExecutors.mainThread before a source is added. Sign-up leads into profile saving
 * and then a password login, whose result is published on signInResult rather than on
 * userCheckResult.
 */
package ui

import android.accounts.Account
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import resource.ApiResult
import app.account.AccountStore
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.sdk.android.core.model.User
import com.solnotor.mywellness.sdk.android.core.model.GoogleLoginModel
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordResponse as ValidatePasswordModel
import common.AppExecutors
import resource.Resource
import resource.ResultCallback
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Locale
import app.user.UserRepository
import app.login.LoginService
import app.service.UserService

class WelcomeViewModel : ViewModel() {

    /**
     * These mediators are shared by every call to their methods. Each call adds one more source
     * and removes none, except where removeSource is shown, so sources from earlier calls stay
     * attached and can still overwrite the value.
     */
    private val signInResult = MediatorLiveData<Resource<LoginRepository.LoginResult>>()
    private val userCheckResult = MediatorLiveData<Resource<LoginRepository.SignUpResult>>()
    private val booleanResult = MediatorLiveData<Resource<Boolean>>()
    private val emailCheckResult = MediatorLiveData<Resource<LoginRepository.EmailInfo>>()
    private val checkResults = MediatorLiveData<Resource<HashMap<String,Boolean>>>()
    private val marketingResult = MediatorLiveData<Resource<Pair<String?,Boolean>>>()
    /**
     * When this field is null, getRepository builds a new instance on each call and does not store
     * it in the field.
     */
    private var loginRepository: LoginRepository? = null
    private var sdkRepository: UserRepository? = null

    // Returns the login repository, creating a new one when none is set
    private fun getRepository(context : Context): LoginRepository {
        // The fallback instance is returned without being assigned, so two calls can act on
        // different LoginRepository objects that share only whatever state AccountStore keeps.
        return loginRepository ?: LoginRepository(context,
            AccountStore(context),
            LoginService(context)
        )
    }

    // Returns the data source, creating a new one when none is set
    private fun getDataSource(context : Context): UserRepository {
        // As with getRepository, the fallback UserRepository is built around a UserService for
        // this context and is not kept in the field.
        return sdkRepository ?: UserRepository(UserService(context))
    }

    // Get LiveData of SignIn result
    fun getSignInResult(): LiveData<Resource<LoginRepository.LoginResult>> {
        return signInResult
    }

    // Get LiveData of Boolean result
    fun getBooleanResult(): LiveData<Resource<Boolean>> {
        return booleanResult
    }

    // Get LiveData of the sign up result
    fun getUserCheckResult(): LiveData<Resource<LoginRepository.SignUpResult>> {
        return userCheckResult
    }

    // Invoked to get the account list linked to the user Id
    fun getAccounts(context : Context, account: Account, userId: String): LiveData<Resource<List<User>>> {
        // A fresh mediator is created per call, so unlike the shared fields, results from
        // different calls never mix.
        val data = MediatorLiveData<Resource<List<User>>>()
        data.addSource(getRepository(context).getAccounts(account, userId),
            object : ResultCallback<List<User>>() {
                override fun onError(t: List<User>?, message: String) {
                    // The repository's error message is dropped and an empty message is published
                    // with whatever partial list came back.
                    data.value = Resource.error("", t)
                }

                override fun onSuccess(data1: List<User>) {
                    data.value = Resource.success(data1)
                }
            })
        return data
    }


    // Invoked to check an email
    fun checkEmailExists(context: Context, email: String): LiveData<Resource<Boolean>> {
        return getRepository(context).checkEmail(email)
    }

    // Encoding base64 picture
    fun loadPictureBase64(context: Context, uri: Uri): LiveData<Resource<String>> {
        val resultPicture = MutableLiveData<Resource<String>>()
        // Loading is set synchronously on the calling thread before the worker starts, so an
        // observer attached right away sees loading first. encodePicture later replaces it with
        // postValue.
        resultPicture.value = Resource.loading()
        AppExecutors.networkIO().execute { encodePicture(context, uri, resultPicture) }
        return resultPicture
    }

    // Logging in with a password and username invoking the repository
    fun loginWithPassword(context: Context, username: String, password: String, afterSignup: Boolean = false): LiveData<Resource<LoginRepository.LoginResult>> {
        val result = getRepository(context).login(username, password, afterSignup)
        // Because signInResult is shared, a second login adds a second source, and both logins can
        // publish to the same observers.
        signInResult.addSource(result, object : ResultCallback<LoginRepository.LoginResult>() {
            override fun onError(t: LoginRepository.LoginResult?, message: String) {
                signInResult.value = Resource.error(message, t)
            }

            override fun onSuccess(data: LoginRepository.LoginResult) {
                // The session data is cleared before success is published, so observers that react
                // to success find the cleared state.
                clearSession(context)
                signInResult.value = Resource.success(data)
            }
        })
        return signInResult
    }

    // Logging in with a Google account
    fun loginWithGoogle(context: Context, account: GoogleSignInAccount?): LiveData<Resource<LoginRepository.LoginResult>> {
        // This local mediator hides the signInResult field, so Google logins never publish to
        // getSignInResult. If account is null, the returned LiveData never receives a value.
        val signInResult = MediatorLiveData<Resource<LoginRepository.LoginResult>>()
        if (account != null) {
            val googleAccount = buildGoogleUser(context, account)
            signInResult.addSource(googleAccount, object : ResultCallback<GoogleLoginModel>() {
                override fun onSuccess(data: GoogleLoginModel) {
                    // The token source is removed before the repository login is attached, so a
                    // second post from the token step cannot start a second login.
                    signInResult.removeSource(googleAccount)
                    val result = getRepository(context).loginWithGoogle(data)
                    signInResult.addSource(result, object : ResultCallback<LoginRepository.LoginResult>() {
                        override fun onSuccess(data: LoginRepository.LoginResult) {
                            signInResult.value = Resource.success(data)
                        }

                        override fun onError(t: LoginRepository.LoginResult?, message: String) {
                            // Only the login step maps errors. The token step posts only success.
                            signInResult.value = Resource.error("", t)
                        }
                    })
                }
            })
        }
        return signInResult
    }

    // Sign out Google Account and clean the local account
    fun signOut2(context: Context): LiveData<Resource<Boolean>> {
        val data = MediatorLiveData<Resource<Boolean>>()
        data.value = Resource.loading()
        // Google sign-out is not awaited. The account manager logout is queued on the main
        // thread (it adds a LiveData source) whatever the Google outcome.
        AppExecutors.networkIO().execute { signOutAll(context, data, this) }
        return data
    }

    // Get data LiveData for marketing policy
    fun getMarketingPolicy(): LiveData<Resource<Pair<String?,Boolean>>> {
        return marketingResult
    }

    // Get data LiveData for data check
    fun getCheckResults(): LiveData<Resource<HashMap<String, Boolean>>> {
        return checkResults
    }

    fun linkAccount(context: Context, account:Account): LiveData<Resource<Boolean>> {
        val result = getRepository(context).linkAccount(account)
        booleanResult.addSource(result, object: ResultCallback<Boolean>() {
            override fun onError(t: Boolean?, message: String) {
                booleanResult.value = Resource.error("",t)
            }

            override fun onSuccess(data: Boolean) {
                booleanResult.value = Resource.success(data)
            }
        })
        return booleanResult
    }

    // Get data LiveData with the privacy flags value
    fun fetchPrivacyFlagsWithFlags(context: Context, userModel: UserModel, needFlag1: Boolean, needFlag2: Boolean): LiveData<Resource<HashMap<String, Boolean>>> {
        val result = getDataSource(context).saveUserProfile(userModel)
        checkResults.addSource(result, object: ResultCallback<Boolean>() {
            // Loading is forwarded only here. The other mediators rely on ResultCallback's default
            // handling of loading.
            override fun onLoading() {
                checkResults.value = Resource.loading()
            }

            override fun onError(t: Boolean?, message: String) {
                // Removing the source after the first terminal result keeps later emissions of the
                // same save from replacing the published flags.
                checkResults.removeSource(result)
                val flags = hashMapOf<String,Boolean>()
                flags["result"] = false
                flags["needPrivacyPolicy"] = needFlag1
                flags["needMergeAccount"] = needFlag2
                // A failed save is still published as success, with result set to false. For
                // example, needFlag1 = true and needFlag2 = false after a failure give success
                // with result=false, needPrivacyPolicy=true and needMergeAccount=false.
                checkResults.value = Resource.success(flags)
            }

            override fun onSuccess(data: Boolean) {
                checkResults.removeSource(result)
                val flags = hashMapOf<String,Boolean>()
                flags["result"] = data
                flags["needPrivacyPolicy"] = needFlag1
                flags["needMergeAccount"] = needFlag2
                checkResults.value = Resource.success(flags)
            }
        })
        return checkResults
    }

    fun resetRepository(context: Context) {
        getRepository(context).reset()
    }

    // Saves the user profile and wraps the outcome in a flags map
    private fun fetchPrivacyFlags(context: Context, userModel: UserModel): LiveData<Resource<HashMap<String, Boolean>>> {
        // Unlike fetchPrivacyFlagsWithFlags, this uses a private mediator and reports failure as
        // Resource.error that carries result=false.
        val result = MediatorLiveData<Resource<HashMap<String, Boolean>>>()
        result.addSource(getDataSource(context).saveUserProfile(userModel), object: ResultCallback<Boolean>() {
            override fun onError(t: Boolean?, message: String) {
                val flags = hashMapOf<String,Boolean>()
                flags["result"] = false
                result.value = Resource.error("", flags)
            }

            override fun onSuccess(data: Boolean) {
                val flags = hashMapOf<String,Boolean>()
                flags["result"] = data
                result.value = Resource.success(flags)
            }
        })
        return result
    }

    // Signs up the new user, then logs in
    fun validateUser(context: Context, userModel: UserModel): LiveData<Resource<LoginRepository.SignUpResult>> {
        val data = getRepository(context).signUp(userModel)
        // Sign-up failure is the only outcome published on userCheckResult. On success, the flow
        // continues into a password login with afterSignup set to true, and its result appears on
        // signInResult.
        userCheckResult.addSource(data, object:ResultCallback<LoginRepository.SignUpResult>() {
            override fun onError(t: LoginRepository.SignUpResult?, message: String) {
                userCheckResult.value = Resource.error("",t)
            }

            override fun onSuccess(result: LoginRepository.SignUpResult) {
                // A non-empty phone number triggers a profile save before login. A null or empty
                // one goes straight to login.
                if(!userModel.phoneNumber.isNullOrEmpty()) {
                    // The sign-up source is detached only on this branch. On the other branch it
                    // stays attached to the shared mediator.
                    userCheckResult.removeSource(data)
                    val checkResult = fetchPrivacyFlags(context, userModel)
                    userCheckResult.addSource(checkResult, object:ResultCallback<HashMap<String,Boolean>>(){
                        override fun onError(t: HashMap<String, Boolean>?, message: String) {
                            // Login runs whether the profile save fails or succeeds, so a failed
                            // save never blocks login.
                            loginWithPassword(context, userModel.email,userModel.password,true)
                        }

                        override fun onSuccess(data: HashMap<String, Boolean>) {
                            loginWithPassword(context, userModel.email,userModel.password,true)
                        }
                    })
                } else {
                    loginWithPassword(context, userModel.email,userModel.password,true)
                }
            }

        })
        return userCheckResult
    }
    /**
     * Validate the password with this method
     *
     * @param context of the Application
     * @param password to be checked
     * @return the validation result
     */
    fun validatePassword(context:Context, password:String): LiveData<ApiResult<ValidatePasswordModel>> {
        // The liveData builder runs the repository call on Dispatchers.IO when the LiveData
        // becomes active and emits its single ApiResult, with no Resource wrapping or loading
        // state.
        return liveData(Dispatchers.IO){
            val validation =  getRepository(context).validatePassword(password)
            emit(validation)
        }
    }

    // Update marketing preferences policy
    fun updateMarketingPolicy(context: Context, acceptMarketingPolicy:Boolean, signInFlag: Boolean): LiveData<Resource<Pair<String?, Boolean>>> {
        val result = getDataSource(context).acceptEndUserPolicy(acceptMarketingPolicy)
        marketingResult.addSource(result, object: ResultCallback<String>(){
            override fun onError(t: String?, message: String) {
                marketingResult.value = Resource.error("", Pair(t,signInFlag))
            }

            override fun onSuccess(data: String) {
                // As in loginWithPassword, the session is cleared before success is published.
                // signInFlag is passed through unchanged in both outcomes, so observers can tell
                // which flow made the request.
                clearSession(context)
                marketingResult.value = Resource.success(Pair(data,signInFlag))
            }
        })
        return marketingResult
    }

    // Encoding an image to base 64
    private fun encodePicture(context: Context, imagePath: Uri, result: MutableLiveData<Resource<String>>){
        try{
            val s = ByteArrayOutputStream()
            // Picasso get() loads synchronously and must not run on the main thread, which is why
            // loadPictureBase64 calls this on networkIO. resize(400,400) yields a 400 by 400
            // bitmap regardless of the source's aspect ratio.
            val bitmap =  Picasso.with(context).load(imagePath).resize(400,400).get()
            // Quality 100 is the highest JPEG quality, so the Base64 string grows with the full
            // 400 by 400 image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, s)
            val base64 =
                Base64.encodeToString(s.toByteArray(), Base64.DEFAULT)
            result.postValue(Resource.success(base64))
        } catch (exc : IOException){
            // Only IOException becomes an error result, and it is posted with an empty message and
            // no data.
            result.postValue(Resource.error("",null))
        }
    }

    // Whether an account is signed in
    fun checkLogin(context: Context): LiveData<Resource<LoginRepository.LoginState>> {
        return getRepository(context).getLoginState()
    }

    // Gets the session info from the repository
    fun getSessionInfo(context: Context): LiveData<Resource<LoginRepository.SessionInfo>> {
        return getRepository(context).getSession()
    }

    // Asks the repository to clear the session data
    fun clearSession(context: Context) {
        getRepository(context).clearSessionData()
    }

    // Invoked to fetch the email info from the repository
    fun fetchEmailInfo(context: Context, email: String): LiveData<Resource<LoginRepository.EmailInfo>> {
        val result =  getRepository(context).getEmailInfo(email)
        emailCheckResult.addSource(result, object: ResultCallback<LoginRepository.EmailInfo>(){
            override fun onError(t: LoginRepository.EmailInfo?, message: String) {
                emailCheckResult.value = Resource.error("",t)
            }

            override fun onSuccess(data: LoginRepository.EmailInfo) {
                emailCheckResult.value = Resource.success(data)
            }

        })
        return emailCheckResult
    }

    // Invoked to get the user profile for a chain
    fun getUserForChain(context: Context, chainId: String? = null): LiveData<Resource<UserModel>> {
        return getDataSource(context).getUserProfile(chainId)
    }

    // Build a Google user model info from the Google account
    private fun buildGoogleUser(context: Context, account : GoogleSignInAccount): LiveData<Resource<GoogleLoginModel>> {
        val result = MediatorLiveData<Resource<GoogleLoginModel>>()
        // The token fetch blocks on the network, so it runs on networkIO, and the mediator
        // returned here is filled later through postValue.
        AppExecutors.networkIO().execute { loadGoogleToken(account, context, result) }
        return result
    }

    // Load the Google token for the user
    private fun loadGoogleToken(
        account: GoogleSignInAccount,
        context: Context,
        result: MediatorLiveData<Resource<GoogleLoginModel>>
    ) {
        val email = account.email
        // A missing email is passed as an empty string. The scope string requests the profile and
        // email OAuth2 scopes.
        val tokenBearer = GoogleAuthUtil.getToken(context, email ?: "", "oauth2:profile email")
        val accountId = account.id
        val userModelGoogle = GoogleLoginModel().withToken(tokenBearer).withUserId(accountId).withEmail(email)
            .withFirstName(account.givenName ?: "")
            .withLastName(account.familyName ?: "")
        // Name fields that hold the literal text "null" are blanked, in addition to real nulls,
        // which the elvis defaults above already turn into empty strings.
        if (userModelGoogle.firstName == "null") userModelGoogle.withFirstName("")
        if (userModelGoogle.lastName == "null") userModelGoogle.withLastName("")
        // The country comes from the device's default locale. For example, a device set to en_US
        // sends "US".
        userModelGoogle.withCountry(Locale.getDefault().country)
        result.postValue(Resource.success(userModelGoogle))
    }
    // Google Sign Out
    private fun signOutAll(context: Context, result: MediatorLiveData<Resource<Boolean>>, viewModel: WelcomeViewModel) {
        val account = GoogleSignIn.getLastSignedInAccount(context)
        if(account != null) {
            Log.d("WelcomeViewModel", "Google signOut")
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
            val googleSignInClient = GoogleSignIn.getClient(context, gso)
            // Google sign-out is asynchronous and only its success is logged. The account manager
            // logout below starts without waiting for it.
            googleSignInClient.signOut()
                .addOnSuccessListener { Log.d("WelcomeViewModel", "Google signOut success") }
        }
        // addSource on a MediatorLiveData must run on the main thread, so the logout is moved
        // there from the networkIO worker.
        AppExecutors.mainThread().execute{logOutAccountManager(result,viewModel,context)}
    }

    private fun logOutAccountManager(result: MediatorLiveData<Resource<Boolean>>, viewModel: WelcomeViewModel, context: Context) {
        Log.d("WelcomeViewModel", "AccountManager logOut")
        // The repository's logout result drives the value that signOut2 set to loading, replacing
        // it with success or with an error that keeps the repository's message.
        result.addSource(viewModel.getRepository(context).logOut(), object:  ResultCallback<Boolean>(){
            override fun onError(t: Boolean?, message: String) {
                result.value = Resource.error(message, t)
            }

            override fun onSuccess(data: Boolean) {
                result.value = Resource.success(data)
            }
        })
    }


}
