// Stand-in for Play Feature Delivery's SplitInstallManager (com.google.android.play:core, not served
// by Maven Central). The app is built and run as one install: the feature modules whose screens it
// holds are part of it, named by the app's string array installed_feature_modules, and count as
// installed. No other module can be downloaded: an install request for one fails, and the listeners
// registered (now or before the main thread runs again) hear that it failed.
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SplitInstallManager {
    /** Play's status of a session that failed. */
    private static final int FAILED = 6;

    private final Set<String> installed = new HashSet<>();
    private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private SplitInstallSessionState undelivered;

    SplitInstallManager(Context context) {
        int id = context.getResources().getIdentifier("installed_feature_modules", "array", context.getPackageName());
        if (id != 0) installed.addAll(Arrays.asList(context.getResources().getStringArray(id)));
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
        mainThread.post(this::deliver);
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public void startInstall(SplitInstallRequest request) {
        if (installed.containsAll(request.getModuleNames())) return;
        undelivered = new SplitInstallSessionState(FAILED, 0, 0);
        mainThread.post(this::deliver);
    }

    /** Hands the failed session to the listeners, once one is there to hear it. */
    private void deliver() {
        SplitInstallSessionState state = undelivered;
        if (state == null || listeners.isEmpty()) return;
        undelivered = null;
        for (SplitInstallStateUpdatedListener listener : new ArrayList<>(listeners)) listener.onStateUpdate(state);
    }

    public Set<String> getInstalledModules() { return Collections.unmodifiableSet(installed); }

    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
        return false;
    }
}
