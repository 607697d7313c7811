// Stand-in for Google Play services' GoogleSignInOptionsExtension (play-services-auth, served only
// by Google's Maven repository): the extra access (e.g. Google Fit's) an account can be asked for.
package com.google.android.gms.auth.api.signin

interface GoogleSignInOptionsExtension
