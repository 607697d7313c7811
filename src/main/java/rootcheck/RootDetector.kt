package rootcheck

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * The detailed root checks the splash runs when the quick check (DialogUtils.isRooted) finds
 * nothing: an su binary in the folders where root tools put it, an installed root-manager app,
 * a system built with test keys.
 */
class RootDetector(private val context: Context) {

    /** True when an `su` file exists in one of the device folders root tools install it in. */
    fun detectSuBinary(): Boolean =
        SU_FOLDERS.any { File(it, "su").exists() }

    /** True when one of the known root-manager apps is installed. */
    fun detectRootApps(): Boolean =
        ROOT_APPS.any { packageName ->
            try {
                context.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

    /** True when the system image was signed with test keys. */
    fun detectTestKeys(): Boolean =
        Build.TAGS?.contains("test-keys") == true

    companion object {
        private val SU_FOLDERS = listOf(
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
        )

        private val ROOT_APPS = listOf(
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"
        )
    }
}
