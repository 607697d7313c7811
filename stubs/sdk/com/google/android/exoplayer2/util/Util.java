// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2.util;

import android.content.Context;

public final class Util {
  private Util() {}

  /** "<applicationName>/<versionName>" as the real one begins its user agent. */
  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (Exception e) {
      versionName = "?";
    }
    return applicationName + "/" + versionName;
  }
}
