package com.solnotor.mywellness.v2.features.shared

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.account.AccountStore

/**
 * Whether the app's account (type: the package name) is in the AccountManager. While observed it
 * follows account changes: Logged while the account is there; NotLogged once the session of the
 * account the device held has ended (the account is gone and its logout pending). With no account
 * and nothing pending nobody was signed in (a fresh install, a finished logout): no value then.
 */
class IsLoggedLiveData(context: Context) : LiveData<IsLoggedLiveData.IsLoggedResult>() {

    enum class IsLoggedResult { Logged, NotLogged }

    private val appContext = context.applicationContext
    private val accountManager = AccountManager.get(appContext)
    private val accountType = appContext.packageName

    private val mainHandler = Handler(Looper.getMainLooper())

    // A change is handed to the main thread, whichever thread removed or added the account.
    private val listener = OnAccountsUpdateListener { accounts -> mainHandler.post { update(accounts) } }

    private fun update(accounts: Array<Account>) {
        val result = when {
            accounts.any { it.type == accountType } -> IsLoggedResult.Logged
            AccountStore(appContext).isLogoutPending() -> IsLoggedResult.NotLogged
            else -> return
        }
        if (value != result) value = result
    }

    override fun onActive() {
        super.onActive()
        update(accountManager.getAccountsByType(accountType))
        accountManager.addOnAccountsUpdatedListener(listener, null, false)
    }

    override fun onInactive() {
        super.onInactive()
        accountManager.removeOnAccountsUpdatedListener(listener)
    }
}
