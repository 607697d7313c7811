/*
 * Supplies a URL ready for single sign-on as LiveData. A URL that already has a non-empty
 * ssoAuthToken parameter is returned at once as success; otherwise the repository's token LiveData
 * is mapped through AppendSsoTokenFunction. The repository is built lazily from the application
 * context and released in onCleared.
 */
package sso

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import api.ApiClient
import app.reflection.registry.InterfaceRegistry
import app.sync.UserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import utils.Logger
import preferences.AppPreferences
import resource.Resource

open class SsoUrlViewModel : ViewModel() {
    private var repository: UserRepository? = null

    override fun onCleared() {
        repository = null

        InterfaceRegistry.clear()
    }

    public fun loadSsoUrl(context: Context, url: String): LiveData<Resource<String>> {
        val uri = Uri.parse(url)

        // The URL already carries a token, so it is used as it is
        val ssoAuthToken = uri.getQueryParameter("ssoAuthToken")
        // An empty value counts as absent, so ssoAuthToken= with no value still leads to a token
        // fetch.
        if (!ssoAuthToken.isNullOrEmpty()) {
            Logger.e(this, "ssoAuthToken already added as querystring param")
            return MutableLiveData(Resource.success(url))
        }

        // The mapping runs again on each emission of the token LiveData, so a loading state is
        // followed by the URL or an error.
        return getRepository(context).ssoAuthToken.map(AppendSsoTokenFunction(uri)::apply)
    }

    protected fun getRepository(context: Context): UserRepository {
        var repo = repository
        if (repo == null) {
            repo = synchronized(this) {
                // The application context is used so the stored repository does not keep a
                // reference to the caller's context.
                val appCtx = context.applicationContext
                val created = UserRepository(
                    appCtx,
                    AppPreferences.getInstance(appCtx),
                    UserStorage(appCtx),
                    ApiClient(
                        appCtx,
                        SdkVersionConfig
                    )
                )
                repository = created
                created
            }
        }
        // Once a repository is stored, later calls return it and ignore their context argument.
        return repo
    }
}
