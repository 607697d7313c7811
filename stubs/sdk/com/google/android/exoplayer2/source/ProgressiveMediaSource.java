// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource implements MediaSource {
  private final MediaItem mediaItem;

  private ProgressiveMediaSource(MediaItem mediaItem) { this.mediaItem = mediaItem; }

  public static final class Factory implements MediaSourceFactory {
    public Factory(DataSource.Factory dataSourceFactory) {}

    @Override public ProgressiveMediaSource createMediaSource(MediaItem mediaItem) {
      return new ProgressiveMediaSource(mediaItem);
    }
  }
}
