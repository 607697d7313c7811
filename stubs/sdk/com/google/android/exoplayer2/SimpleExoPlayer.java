// Stand-in for ExoPlayer (served only from Google's Maven repository, not Maven Central): no
// video is decoded or shown; the player keeps the state the app sets (media, play-when-ready,
// repeat mode, prepared/stopped/released) so the app's code around it runs.
package com.google.android.exoplayer2;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

/**
 * Keeps what the app sets and plays nothing: unlike ExoPlayer, the position never moves on from
 * where seekTo put it, and no playback state change is ever reported.
 */
public class SimpleExoPlayer implements ExoPlayer {
  private MediaSource mediaSource;
  private boolean playWhenReady;
  private int repeatMode = REPEAT_MODE_OFF;
  private boolean prepared;
  private boolean released;
  private long positionMs;
  private float volume = 1f;
  private final List<Listener> listeners = new ArrayList<>();

  private SimpleExoPlayer() {}

  public static final class Builder {
    public Builder(Context context) {}

    /**
     * The factory is ignored here, while ExoPlayer's builder keeps it.
     */
    public Builder setMediaSourceFactory(MediaSourceFactory mediaSourceFactory) {
      return this;
    }

    public SimpleExoPlayer build() {
      return new SimpleExoPlayer();
    }
  }

  @Override public void setMediaSource(MediaSource mediaSource) { this.mediaSource = mediaSource; prepared = false; }

  @Override public boolean getPlayWhenReady() { return playWhenReady; }

  @Override public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) return;
    this.playWhenReady = playWhenReady;
    for (Listener listener : new ArrayList<>(listeners)) listener.onPlayWhenReadyChanged(playWhenReady, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST);
  }

  @Override public void addListener(Listener listener) { listeners.add(listener); }

  @Override public void seekTo(long positionMs) { this.positionMs = Math.max(0, positionMs); }

  @Override public long getContentPosition() { return positionMs; }

  public float getVolume() { return volume; }

  public void setVolume(float volume) { this.volume = Math.max(0f, Math.min(1f, volume)); }

  @Override public int getRepeatMode() { return repeatMode; }

  @Override public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }

  @Override public void prepare() { if (!released && mediaSource != null) prepared = true; }

  @Override public void stop() { prepared = false; }

  @Override public void release() { released = true; prepared = false; mediaSource = null; listeners.clear(); }
}
