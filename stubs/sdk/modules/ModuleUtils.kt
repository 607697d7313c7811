// Stand-in for the app's helper over Play Feature Delivery's install manager
// (com.google.android.play:core SplitInstallManager.getInstalledModules, not served by Maven
// Central): asks the install manager stand-in, for which the modules built into this install are
// the installed ones.
package modules

import android.content.Context
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

object ModuleUtils {
    /** True when the dynamic feature module [moduleName] is part of this install. */
    @JvmStatic
    fun isModuleEnabled(context: Context, moduleName: String): Boolean =
        SplitInstallManagerFactory.create(context).installedModules.contains(moduleName)
}
