// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
  void setMediaSource(MediaSource mediaSource);
}
