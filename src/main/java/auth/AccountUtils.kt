package auth

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context

/**
 * The signed-in account in the device's AccountManager (account type: the app's package name) and
 * what the backend gave it: its user id and its session token.
 */
object AccountUtils {

    private const val KEY_ACCOUNT_ID = "accountId"
    private const val TOKEN_TYPE = "session"

    /** The app's account, or null when nobody is signed in. */
    @JvmStatic
    fun getAccount(context: Context): Account? =
        AccountManager.get(context).getAccountsByType(context.packageName).firstOrNull()

    @JvmStatic
    fun getAccountName(context: Context, account: Account): String? = account.name

    @JvmStatic
    fun getAccountId(context: Context, account: Account): String? =
        AccountManager.get(context).getUserData(account, KEY_ACCOUNT_ID)

    /** The stored session token of [account], or null when none is stored. */
    @JvmStatic
    fun getToken(context: Context, account: Account?): String? =
        account?.let { AccountManager.get(context).peekAuthToken(it, TOKEN_TYPE) }

    /** Replaces the stored session token of [account]; a null account is ignored. */
    @JvmStatic
    fun updateToken(context: Context, account: Account?, token: String?) {
        if (account == null) return
        AccountManager.get(context).setAuthToken(account, TOKEN_TYPE, token)
    }
}
