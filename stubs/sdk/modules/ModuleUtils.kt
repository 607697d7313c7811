// Stand-in for the app's helper over Play Feature Delivery's install manager
// (com.google.android.play:core SplitInstallManager.getInstalledModules, not served by Maven
// Central). The app is built and run as one install without on-demand feature modules, so no
// module counts as installed.
package modules

import android.content.Context

object ModuleUtils {
    /** True when the dynamic feature module [moduleName] is installed; none is in this build. */
    @JvmStatic
    fun isModuleEnabled(context: Context, moduleName: String): Boolean = installedModules.contains(moduleName)

    private val installedModules: Set<String> = emptySet()
}
