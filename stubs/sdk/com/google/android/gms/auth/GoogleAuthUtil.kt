// Stand-in for Google Play services' GoogleAuthUtil (play-services-auth, served only by Google's
// Maven repository): an OAuth2 token for the Google account on this device (GoogleSignIn's
// deviceAccount), and, standing in for Google's token-info endpoint that a backend asks, whose
// token it is.
package com.google.android.gms.auth

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.IOException
import java.util.UUID

object GoogleAuthUtil {
    private val issued = mutableMapOf<String, GoogleSignInAccount>()

    /** An OAuth2 token of the Google account [accountName] for [scope]; only the device's account has one. */
    @JvmStatic
    @Throws(IOException::class)
    fun getToken(context: Context, accountName: String, scope: String): String {
        val account = GoogleSignIn.deviceAccount?.takeIf { it.email.equals(accountName, true) }
            ?: throw IOException("No Google account $accountName on this device")
        return "ya29.${UUID.randomUUID()}".also { synchronized(issued) { issued[it] = account } }
    }

    /** The account a token was issued to (Google's token info); null for a token Google never gave. */
    @JvmStatic
    fun tokenInfo(token: String?): GoogleSignInAccount? = synchronized(issued) { issued[token] }
}
