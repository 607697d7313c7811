package extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.mare.R
import utils.DialogUtils

/**
 * The runtime permissions the access screen asks for: fine location and, from Android 10,
 * activity recognition.
 */
fun activityPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
    } else {
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

/** True when every one of [permissions] is granted. */
fun Context.hasPermissions(permissions: Array<String>): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

fun Context.isAppInstalled(packageName: String): Boolean = DialogUtils.isAppInstalled(this, packageName)

fun Context.isSamsungHealthInstalled(): Boolean = DialogUtils.isPackageInstalled(this, "com.sec.android.app.shealth")

/** A message with one button, shown at once; [onPositive] runs when it is pressed. */
fun Activity.showAlertDialog(
    @StringRes title: Int? = null,
    @StringRes message: Int,
    @StringRes positiveButton: Int,
    onPositive: ((DialogInterface) -> Unit)? = null
): AlertDialog =
    AlertDialog.Builder(this)
        .apply { title?.let { setTitle(it) } }
        .setMessage(message)
        .setPositiveButton(positiveButton) { dialog, _ -> onPositive?.invoke(dialog) }
        .show()

/** A message with an OK button, shown at once; [onPositive] runs when it is pressed. */
fun Activity.showDialog(@StringRes titleRes: Int, @StringRes messageRes: Int, onPositive: () -> Unit): AlertDialog =
    showAlertDialog(titleRes, messageRes, R.string.common_ok) { onPositive() }
