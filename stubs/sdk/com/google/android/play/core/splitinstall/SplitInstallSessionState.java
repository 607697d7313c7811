// Stand-in for Play Feature Delivery's SplitInstallSessionState (com.google.android.play:core, not
// served by Maven Central): the state of one module install session, as the install listener
// receives it.
package com.google.android.play.core.splitinstall;

public class SplitInstallSessionState {
    private final int status;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    public SplitInstallSessionState(int status, long bytesDownloaded, long totalBytesToDownload) {
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public int status() { return status; }

    public long bytesDownloaded() { return bytesDownloaded; }

    public long totalBytesToDownload() { return totalBytesToDownload; }
}
