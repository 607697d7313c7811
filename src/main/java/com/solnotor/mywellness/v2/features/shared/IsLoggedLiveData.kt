package com.solnotor.mywellness.v2.features.shared

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * Whether the app's account (type: the package name) is in the AccountManager. While observed it
 * follows account changes, so removing the account turns it to NotLogged.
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
        val result = if (accounts.any { it.type == accountType }) IsLoggedResult.Logged else IsLoggedResult.NotLogged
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
