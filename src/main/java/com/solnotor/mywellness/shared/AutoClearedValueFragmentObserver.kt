/*
 * Lifecycle observer whose onDestroy calls FragmentProperty.fail, passing null for both arguments.
 */
package com.solnotor.mywellness.shared

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import delegate.FragmentProperty

class AutoClearedValueFragmentObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        FragmentProperty.fail(null, null)
    }
}
