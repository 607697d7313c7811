// Stand-in for Google Play services' GoogleSignIn (play-services-auth, served only by Google's
// Maven repository). Google's account chooser answers with the Google account on this device
// (deviceAccount, none unless a test sets one); the app stays signed in with it until it signs out.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** The Google account the user picks in Google's sign-in screen; none: the user backs out. */
    @JvmStatic
    var deviceAccount: GoogleSignInAccount? = null
        set(value) {
            field = value
            signedIn = null
        }

    private var signedIn: GoogleSignInAccount? = null

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = signedIn

    /** The answer of Google's sign-in screen: the account picked there, now the signed-in one. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = deviceAccount?.takeIf { data != null }
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        signedIn = account
        return Tasks.forResult(account)
    }

    internal fun signOut() {
        signedIn = null
    }

    /** The stand-in grants no extra access (e.g. Google Fit's). */
    @JvmStatic
    fun hasPermissions(account: GoogleSignInAccount?, extension: GoogleSignInOptionsExtension): Boolean = false

    /** Nothing is shown: the extra access is never granted. */
    @JvmStatic
    fun requestPermissions(activity: Activity, requestCode: Int, account: GoogleSignInAccount?, extension: GoogleSignInOptionsExtension) = Unit

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(options)
}
