// Stand-in for Google Play services' GoogleSignInClient (play-services-auth, served only by
// Google's Maven repository). No Google account is ever signed in here, so signing out is done.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(val options: GoogleSignInOptions) {
    fun signOut(): Task<Void> = Tasks.forResult(null)
}
