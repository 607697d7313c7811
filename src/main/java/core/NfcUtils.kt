package core

import android.accounts.Account
import android.content.Context
import auth.AccountUtils

/** The account's session token for the core service clients (stored by [AccountUtils]). */
object NfcUtils {

    @JvmStatic
    fun getAuthToken(context: Context, account: Account): String? = AccountUtils.getToken(context, account)

    @JvmStatic
    fun setAuthToken(context: Context, account: Account, token: String?) = AccountUtils.updateToken(context, account, token)
}
