// Stand-in for the Samsung Health Data SDK (a download from Samsung, in no Maven repository). The
// device has no Samsung Health: connecting fails with PLATFORM_NOT_INSTALLED, no permission is held.
package com.samsung.android.sdk.healthdata

import android.app.Activity

class HealthPermissionManager(private val store: HealthDataStore) {

    enum class PermissionType { READ }

    data class PermissionKey(val dataType: String, val permissionType: PermissionType)

    class PermissionResult(val resultMap: Map<PermissionKey, Boolean>) : HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL)

    /** Nothing is granted without Samsung Health. */
    fun isPermissionAcquired(keys: Set<PermissionKey>): Map<PermissionKey, Boolean> = keys.associateWith { false }

    /** The request is refused for every key. */
    fun requestPermissions(keys: Set<PermissionKey>, activity: Activity): HealthResultHolder<PermissionResult> =
        HealthResultHolder(PermissionResult(isPermissionAcquired(keys)))
}
