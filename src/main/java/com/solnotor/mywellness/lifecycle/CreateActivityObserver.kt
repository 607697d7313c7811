/*
 * Observes a lifecycle and, on the first onCreate of a FragmentActivity, unregisters itself and
 * then invokes the callback; any other owner type raises a RuntimeException.
 */
package com.solnotor.mywellness.lifecycle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Stops observing once the activity is created and then runs the callback
 */
class CreateActivityObserver(private val callback: () -> Unit) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (owner is FragmentActivity) {
            // Removing before invoking means the observer is already gone even if the callback
            // throws.
            owner.lifecycle.removeObserver(this)
            callback.invoke()
        } else
            throw RuntimeException("CreateActivityObserver LifecycleOwner has to be an FragmentActivity, otherwise behavior errors may occur")
    }
}
