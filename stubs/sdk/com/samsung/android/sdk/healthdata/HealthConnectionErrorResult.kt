// Stand-in for the Samsung Health Data SDK (a download from Samsung, in no Maven repository). The
// device has no Samsung Health: connecting fails with PLATFORM_NOT_INSTALLED, no permission is held.
package com.samsung.android.sdk.healthdata

import android.app.Activity

class HealthConnectionErrorResult(val errorCode: Int, private val resolvable: Boolean) {

    fun hasResolution(): Boolean = resolvable

    /** Would send the user to install or update Samsung Health; there is nothing to open here. */
    fun resolve(activity: Activity) = Unit

    override fun toString(): String = "HealthConnectionErrorResult(errorCode=$errorCode)"

    companion object {
        const val PLATFORM_NOT_INSTALLED = 2
    }
}
