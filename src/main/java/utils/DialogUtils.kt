package utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import config.AppConfig
import dialog.ResolutionResult
import java.io.File

/**
 * Alert dialogs and device/context queries shared by the screens.
 */
object DialogUtils {

    // ---- dialogs ----

    /** A one-button dialog; [onOk] runs when the button is pressed. */
    @JvmStatic
    @JvmOverloads
    fun showDialog(context: Context, title: String?, message: String?, okText: String, onOk: (() -> Unit)? = null) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText) { _, _ -> onOk?.invoke() }
            .show()
    }

    /** A two-button dialog from string resources. */
    @JvmStatic
    @JvmOverloads
    fun showDialog(context: Context, titleRes: Int, messageRes: Int, yesRes: Int, onYes: () -> Unit, noRes: Int, onNo: (() -> Unit)? = null) {
        showConfirmDialog(context, context.getString(titleRes), context.getString(messageRes), context.getString(yesRes), onYes, context.getString(noRes), onNo)
    }

    @JvmStatic
    fun showAlert(context: Context, title: String?, message: String?, okText: String) = showDialog(context, title, message, okText)

    @JvmStatic
    fun showAlert(context: Context, titleRes: Int?, messageRes: Int, okRes: Int) =
        showDialog(context, titleRes?.let { context.getString(it) }, context.getString(messageRes), context.getString(okRes))

    @JvmStatic
    fun showError(context: Context, titleRes: Int?, messageRes: Int, okRes: Int) = showAlert(context, titleRes, messageRes, okRes)

    @JvmStatic
    fun showMessage(context: Context, title: String?, message: String?, okText: String) = showDialog(context, title, message, okText)

    /** A confirm/cancel dialog: [onConfirm] or [onCancel] runs with the button pressed. */
    @JvmStatic
    @JvmOverloads
    fun showConfirmDialog(context: Context, title: String?, message: String?, confirmText: String, onConfirm: () -> Unit,
                          cancelText: String?, onCancel: (() -> Unit)? = null) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onConfirm() }
        if (cancelText != null) builder.setNegativeButton(cancelText) { _, _ -> onCancel?.invoke() }
        builder.show()
    }

    @JvmStatic
    @JvmOverloads
    fun showConfirm(context: Context, titleRes: Int, messageRes: Int, confirmRes: Int, onConfirm: () -> Unit,
                    cancelRes: Int, onCancel: (() -> Unit)? = null) =
        showDialog(context, titleRes, messageRes, confirmRes, onConfirm, cancelRes, onCancel)

    @JvmStatic
    @JvmOverloads
    fun showConfirmation(context: Context, titleRes: Int, messageRes: Int, confirmRes: Int, onConfirm: () -> Unit,
                         cancelRes: Int, onCancel: (() -> Unit)? = null) =
        showDialog(context, titleRes, messageRes, confirmRes, onConfirm, cancelRes, onCancel)

    @JvmStatic
    fun showTwoButtonDialog(activity: Activity, title: String?, message: String?, yesText: String, yesDelegate: () -> Unit,
                            noText: String, noDelegate: () -> Unit) =
        showConfirmDialog(activity, title, message, yesText, yesDelegate, noText, noDelegate)

    // ---- resources ----

    @JvmStatic
    fun getColor(context: Context, resId: Int): Int = ContextCompat.getColor(context, resId)

    @JvmStatic
    fun getDimenPx(context: Context, resId: Int): Int = context.resources.getDimensionPixelSize(resId)

    @JvmStatic
    fun getDimensionPixelSize(context: Context, resId: Int): Int = getDimenPx(context, resId)

    // ---- device ----

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Notifications may be shown to the user (the app's notifications are not turned off). */
    fun canShow(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }

    /** Asks to confirm with [confirmText] (or [cancelText]); [onResult] runs on the confirmation. */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String?, message: String?, cancelText: String?, neutralText: String?,
                          confirmText: String, onResult: ((ResolutionResult) -> Unit)?) {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(confirmText) { _, _ -> onResult?.invoke(ResolutionResult.Confirmed) }
        if (cancelText != null) builder.setNegativeButton(cancelText, null)
        if (neutralText != null) builder.setNeutralButton(neutralText, null)
        builder.show()
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun checkPermissions(context: Context, vararg permissions: String): Boolean = permissions.all { hasPermission(context, it) }

    @JvmStatic
    fun isSamsungDevice(context: Context): Boolean = Build.MANUFACTURER.equals("samsung", ignoreCase = true)

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = isPackageInstalled(context, packageName)

    /** Whether the MyWellness app (the "com.mywellness" domain the join screen names) is installed. */
    @JvmStatic
    fun isMyWellnessInstalled(context: Context): Boolean = isPackageInstalled(context, "com.mywellness")

    /** Opens the store page of [packageName], in the store app or else in the browser. */
    @JvmStatic
    fun openAppStore(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /** Opens the store page of [packageName] so the user can install it. */
    @JvmStatic
    fun promptInstall(context: Context, packageName: String) = openAppStore(context, packageName)

    /** True when the device shows signs of root: an su binary on the usual paths or test-keys in the build tags. */
    @JvmStatic
    fun isRooted(context: Context): Boolean {
        val paths = arrayOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/app/Superuser.apk")
        return Build.TAGS?.contains("test-keys") == true || paths.any { File(it).exists() }
    }

    // ---- start ----

    /** What the splash hands on to the sign-in screen: the extras it was started with (a push's link). */
    @JvmStatic
    fun getWelcomeExtra(activity: Activity): Bundle? = activity.intent?.extras

    /** A branded app's members pick their club on the facility map instead of joining by code. */
    @JvmStatic
    fun shouldShowFacilityMap(context: Context): Boolean = AppConfig.isBrandedApp

    /** Whether a facility of the user's is selected (a chain's selection reads the chain's facilities instead). */
    @JvmStatic
    fun isUserFacilityAvailable(context: Context): Boolean =
        analytics.AnalyticsTracker.isFacilitySelected() && !analytics.AnalyticsTracker.isChainSelected()
}
