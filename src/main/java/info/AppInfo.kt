package info

import android.content.Context
import android.content.pm.PackageInfo

/** The installed app's name and version, as the package manager reports them. */
object AppInfo {
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getVersionName(context: Context): String? = packageInfo(context).versionName

    @Suppress("DEPRECATION")
    fun getVersionCode(context: Context): Int = packageInfo(context).versionCode

    private fun packageInfo(context: Context): PackageInfo =
        context.packageManager.getPackageInfo(context.packageName, 0)
}
