/*
 * Lifecycle observer whose onDestroy calls ActivityProperty.fail, passing null for both arguments.
 */
package com.solnotor.mywellness.shared

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import delegate.ActivityProperty

class AutoClearedValueActivityObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        ActivityProperty.fail(null, null)
    }
}
