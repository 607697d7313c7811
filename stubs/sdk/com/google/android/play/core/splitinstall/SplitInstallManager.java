// Stand-in for Play Feature Delivery's SplitInstallManager (com.google.android.play:core, not served
// by Maven Central). The app is built and run as one install without on-demand feature modules:
// none is installed, and an install request starts no session (Play refuses a module the install
// does not offer), so registered listeners hear nothing.
package com.google.android.play.core.splitinstall;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;

public class SplitInstallManager {

    public void registerListener(SplitInstallStateUpdatedListener listener) {}

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {}

    public void startInstall(SplitInstallRequest request) {}

    public Set<String> getInstalledModules() { return Collections.emptySet(); }

    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
        return false;
    }
}
