// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2.source;

import android.content.Context;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class DefaultMediaSourceFactory implements MediaSourceFactory {
  private final ProgressiveMediaSource.Factory progressive;

  public DefaultMediaSourceFactory(Context context) {
    progressive = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "ExoPlayer"));
  }

  @Override public MediaSource createMediaSource(MediaItem mediaItem) {
    return progressive.createMediaSource(mediaItem);
  }
}
