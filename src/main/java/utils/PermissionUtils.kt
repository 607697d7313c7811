/*
 * Each check compares ContextCompat.checkSelfPermission with PERMISSION_GRANTED through granted;
 * it only reports the current state and requests nothing from the user.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Whether the app holds the permissions a Bluetooth scan needs; before Android 12 none but location. */
object PermissionUtils {
    fun hasLocationPermission(context: Context) = granted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Below API 31 (S) the short-circuit returns true without a lookup, since BLUETOOTH_SCAN does
     * not exist on those versions.
     */
    fun hasBluetoothScanPermission(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_SCAN)

    fun hasBluetoothConnectPermission(context: Context) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(context, Manifest.permission.BLUETOOTH_CONNECT)

    private fun granted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
