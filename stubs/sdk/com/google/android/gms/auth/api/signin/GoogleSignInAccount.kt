// Stand-in for Google Play services' GoogleSignInAccount (play-services-auth, served only by
// Google's Maven repository): a signed-in Google account as the sign-in flow hands it over.
package com.google.android.gms.auth.api.signin

class GoogleSignInAccount(
    val id: String?,
    val email: String?,
    val givenName: String?,
    val familyName: String?
)
