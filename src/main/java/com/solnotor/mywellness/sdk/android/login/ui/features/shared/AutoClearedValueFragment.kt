/*
 * Holds the value of a property delegated from a Fragment and drops it when that fragment's
 * lifecycle reaches onDestroy. The observer is registered once, at construction, so the delegate
 * must be built with the fragment whose lifecycle should clear it.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValueFragment<T>(
    private val fragment: Fragment
) : ReadWriteProperty<Fragment, T> {

    private var value: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Nulling the field releases the reference, so a destroyed fragment's delegate no
                // longer keeps the object alive.
                value = null
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return value as T
    }


    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this.value = value

    }
}
