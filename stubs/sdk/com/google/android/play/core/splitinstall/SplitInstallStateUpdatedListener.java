// Stand-in for Play Feature Delivery's SplitInstallStateUpdatedListener (com.google.android.play:core,
// not served by Maven Central).
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
