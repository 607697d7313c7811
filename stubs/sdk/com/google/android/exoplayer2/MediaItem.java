// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {
  public final Uri uri;

  private MediaItem(Uri uri) { this.uri = uri; }

  public static MediaItem fromUri(Uri uri) { return new MediaItem(uri); }
}
