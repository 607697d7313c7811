// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2;

public interface Player {
  int REPEAT_MODE_OFF = 0;
  int REPEAT_MODE_ONE = 1;
  int REPEAT_MODE_ALL = 2;

  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;

  interface Listener {
    default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {}

    default void onPlaybackStateChanged(int playbackState) {}
  }

  void addListener(Listener listener);

  boolean getPlayWhenReady();

  void setPlayWhenReady(boolean playWhenReady);

  int getRepeatMode();

  void setRepeatMode(int repeatMode);

  void seekTo(long positionMs);

  long getContentPosition();

  void prepare();

  void stop();

  void release();
}
