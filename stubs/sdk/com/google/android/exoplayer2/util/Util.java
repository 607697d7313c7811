// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.net.Uri;
import com.google.android.exoplayer2.C;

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

  /** The stream type the address's file extension (or [overrideExtension]) names: DASH, Smooth Streaming, HLS or a plain file. */
  public static int inferContentType(Uri uri, String overrideExtension) {
    String name = overrideExtension != null ? "." + overrideExtension : String.valueOf(uri.getLastPathSegment());
    name = name.toLowerCase(java.util.Locale.ROOT);
    if (name.endsWith(".mpd")) return C.TYPE_DASH;
    if (name.endsWith(".m3u8")) return C.TYPE_HLS;
    if (name.endsWith(".ism") || name.endsWith(".isml") || String.valueOf(uri.getPath()).toLowerCase(java.util.Locale.ROOT).contains(".ism/")) return C.TYPE_SS;
    return C.TYPE_OTHER;
  }
}
