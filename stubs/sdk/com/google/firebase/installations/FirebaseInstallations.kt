// Stand-in for Firebase Installations (com.google.firebase:firebase-installations, not on Maven
// Central; the real one needs a configured FirebaseApp, which the app ships without): hands out
// this installation's id, made once per process, as a finished Task.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {

    private val installationId: String = UUID.randomUUID().toString().replace("-", "").take(22)

    /** The installation id. */
    val id: Task<String> get() = Tasks.forResult(installationId)

    companion object {
        private val shared by lazy { FirebaseInstallations() }

        @JvmStatic
        fun getInstance(): FirebaseInstallations = shared
    }
}
