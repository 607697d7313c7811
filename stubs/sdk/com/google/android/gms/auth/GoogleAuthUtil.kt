// Stand-in for Google Play services' GoogleAuthUtil (play-services-auth, served only by Google's
// Maven repository). There are no Google accounts on this device, so no token can be had.
package com.google.android.gms.auth

import android.content.Context
import java.io.IOException

object GoogleAuthUtil {
    /** An OAuth2 token of the Google account [accountName] for [scope]; none can be had here. */
    @JvmStatic
    @Throws(IOException::class)
    fun getToken(context: Context, accountName: String, scope: String): String =
        throw IOException("No Google account $accountName on this device")
}
