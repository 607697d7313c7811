// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2;

public interface Player {
  int REPEAT_MODE_OFF = 0;
  int REPEAT_MODE_ONE = 1;
  int REPEAT_MODE_ALL = 2;

  boolean getPlayWhenReady();

  void setPlayWhenReady(boolean playWhenReady);

  int getRepeatMode();

  void setRepeatMode(int repeatMode);

  void prepare();

  void stop();

  void release();
}
