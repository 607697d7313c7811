package app.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import auth.AccountUtils

/**
 * The local side of sign-in: the app's account in the device's AccountManager, with its user id and
 * session token (kept through [AccountUtils]), and the pending-logout flag.
 */
class AccountStore(context: Context) {

    private val context: Context = context.applicationContext
    private val prefs = this.context.getSharedPreferences("account_store", Context.MODE_PRIVATE)

    fun getAccount(): Account? = AccountUtils.getAccount(context)

    fun getUserId(): String? = getAccount()?.let { AccountUtils.getAccountId(context, it) }

    fun getToken(): String? = AccountUtils.getToken(context, getAccount())

    /** Replaces any signed-in account by [email]'s, holding [userId] and [token]. */
    fun saveAccount(email: String, userId: String?, token: String?): Account {
        val manager = AccountManager.get(context)
        getAccount()?.let { if (it.name != email) removeAccount(manager, it) }
        val account = Account(email, context.packageName)
        manager.addAccountExplicitly(account, null, Bundle())
        manager.setUserData(account, "accountId", userId)
        AccountUtils.updateToken(context, account, token)
        setLogoutPending(false)
        return account
    }

    fun clearAccount() {
        val manager = AccountManager.get(context)
        getAccount()?.let { removeAccount(manager, it) }
    }

    fun isLogoutPending(): Boolean = prefs.getBoolean("logout_pending", false)

    fun setLogoutPending(pending: Boolean) {
        prefs.edit().putBoolean("logout_pending", pending).apply()
    }

    @Suppress("DEPRECATION")
    private fun removeAccount(manager: AccountManager, account: Account) {
        manager.removeAccountExplicitly(account)
    }
}
