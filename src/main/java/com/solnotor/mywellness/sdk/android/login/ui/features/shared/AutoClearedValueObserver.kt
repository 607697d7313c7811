package com.solnotor.mywellness.sdk.android.login.ui.features.shared

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.delegates.ActivityPropertyDelegate

/**
 * Only onDestroy is overridden, so every other lifecycle event of the owner is ignored.
 */
class AutoClearedValueObserver : DefaultLifecycleObserver {

    // Clears the delegated value once the owner is destroyed
    override fun onDestroy(owner: LifecycleOwner) {
        ActivityPropertyDelegate.up(null, null)
    }
}
