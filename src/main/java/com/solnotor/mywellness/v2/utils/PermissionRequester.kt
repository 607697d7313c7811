/*
 * Asks for the runtime permissions needed for Bluetooth devices and body sensors, and checks
 * whether they are held. On Android S and later that means BLUETOOTH_SCAN and BLUETOOTH_CONNECT,
 * before S it means ACCESS_FINE_LOCATION, and from Tiramisu BODY_SENSORS is added.
 * hasRequiredPermissions applies the same version split as requestPermissions.
 */
package com.solnotor.mywellness.v2.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.ActivityCompat
import utils.DialogUtils
import permissions.PermissionChecks

object PermissionRequester {

    fun requestPermissions(activity: Activity) {

        // Only permissions not yet held are collected, so the system dialog lists just what is
        // still missing.
        val permissions = mutableListOf<String>()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionChecks.isBluetoothScanGranted(activity)) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (!PermissionChecks.isBluetoothConnectGranted(activity)) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
        } else {
            if (!PermissionChecks.isLocationGranted(activity)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!DialogUtils.hasPermission(activity, Manifest.permission.BODY_SENSORS)) {
                permissions.add(Manifest.permission.BODY_SENSORS)
            }
        }

        if (permissions.isNotEmpty()) {
            // Results reach the activity under request code 4152; an empty list skips the call, so
            // no result arrives.
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), 4152)
        }
    }

    fun requestBackgroundSensorPermission(activity: Activity, release: Boolean) {
        if (release) return

        // Background access is asked for only once foreground BODY_SENSORS is held, since Android
        // grants the background form only on top of the foreground one; its result uses request
        // code 4153.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            DialogUtils.hasPermission(activity, Manifest.permission.BODY_SENSORS) &&
            !DialogUtils.hasPermission(activity, Manifest.permission.BODY_SENSORS_BACKGROUND)) {

            ActivityCompat.requestPermissions(
                activity,
                listOf(Manifest.permission.BODY_SENSORS_BACKGROUND).toTypedArray(),
                4153
            )
        }
    }

    fun hasRequiredPermissions(context: Context): Boolean {
        val hasBluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionChecks.isBluetoothScanGranted(context) && PermissionChecks.isBluetoothConnectGranted(context)
        } else {
            PermissionChecks.isLocationGranted(context)
        }

        val hasBodySensorsPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DialogUtils.hasPermission(context, Manifest.permission.BODY_SENSORS)
        } else true

        return hasBluetoothPermissions && hasBodySensorsPermission
    }
}
