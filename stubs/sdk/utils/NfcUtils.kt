// Stand-in for the equipment maker's NFC SDK helpers: the signed-in user's token for the NFC
// handshake (read from the account) and the welcome message built from it. The real message
// format is the SDK's; here the message is the token itself, and there is none without a token.
package utils

import android.content.Context
import auth.AccountUtils

object NfcUtils {

    @JvmStatic
    fun getUserToken(context: Context?): String? {
        context ?: return null
        return AccountUtils.getToken(context, AccountUtils.getAccount(context))
    }

    @JvmStatic
    fun getWelcomeMessage(context: Context?, token: String?): String? = token?.takeIf { it.isNotEmpty() }
}
