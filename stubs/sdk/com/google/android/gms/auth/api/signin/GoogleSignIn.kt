// Stand-in for Google Play services' GoogleSignIn (play-services-auth, served only by Google's
// Maven repository). The device has no Google sign-in: no account is signed in.
package com.google.android.gms.auth.api.signin

import android.content.Context

object GoogleSignIn {
    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(options)
}
