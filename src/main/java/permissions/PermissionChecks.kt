/*
 * Each check passes one manifest permission and the caller's context to DialogUtils.hasPermission
 * and returns its answer; the object keeps no state, so the checks can be called in any order.
 */
package permissions

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import utils.DialogUtils

/**
 * Whether the runtime permissions behind Bluetooth scanning and connecting are granted.
 */
object PermissionChecks {

    @JvmStatic
    fun isLocationGranted(context: Context): Boolean =
        DialogUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * This check is marked for Android 12 (API 31) and up, as is the connect check below, so
     * callers on older systems must test the SDK level first.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    @JvmStatic
    fun isBluetoothScanGranted(context: Context): Boolean =
        DialogUtils.hasPermission(context, Manifest.permission.BLUETOOTH_SCAN)

    @RequiresApi(Build.VERSION_CODES.S)
    @JvmStatic
    fun isBluetoothConnectGranted(context: Context): Boolean =
        DialogUtils.hasPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
}
