/*
 * Exposes loading and merging of login accounts as LiveData by passing each call to a
 * LoginRepository that the ViewModel builds once and reuses.
 */
package login.viewmodel

import android.accounts.Account
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.account.AccountStore
import resource.Resource
import app.login.LoginService
import com.solnotor.mywellness.sdk.android.core.model.User
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository

class LoginViewModel : ViewModel() {

    private var repository: LoginRepository? = null

    /**
     * The repository is built from the first context passed in and then cached, so later contexts
     * are ignored; an Activity passed first stays referenced for as long as the ViewModel lives.
     */
    private fun getRepository(context: Context): LoginRepository =
        repository ?: LoginRepository(context, AccountStore(context), LoginService(context))
            .also { repository = it }

    fun loadAccounts(context: Context, account: Account, userId: String): LiveData<Resource<List<User>>> {
        return getRepository(context).getAccounts(account, userId)
    }

    fun mergeAccounts(context: Context, account: Account, userId: String, accounts: List<String>, isAccountToMerge: List<Boolean>): LiveData<Resource<Boolean>> {
        return getRepository(context).mergeAccounts(account, userId, accounts, isAccountToMerge)
    }
}
