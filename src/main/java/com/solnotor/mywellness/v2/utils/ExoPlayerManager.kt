/*
 * Wraps a single player that plays one URL into a given PlayerView. Callers store the URL, start
 * position, repeat mode and volume with setSource, and initPlayer then builds a player from those
 * stored values. When a lifecycle owner is given, its start rebuilds the player and plays, its
 * stop saves the position and releases, and its destroy releases. Because the position saved on
 * stop is the next seek target, playback resumes where it left off. A small listener reports
 * ready-while-paused and ended-while-playing transitions to the optional Listener.
 */
package com.solnotor.mywellness.v2.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.solnotor.mywellness.mare.R
import com.google.android.exoplayer2.util.Util

class ExoPlayerManager(private val context: Context,
                       private val playerView: PlayerView,
                       private val lifecycleOwner: LifecycleOwner?,
                       val listener: ExoPlayerManager.Listener?) {

    /**
     * Null until initPlayer builds one and again after release; every call through it is
     * null-safe, so those calls do nothing in that case.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Seek target for the next initPlayer. It is set by setSource and refreshed from the live
     * player by savePositionAndRelease.
     */
    var contentPosition: Long = 0
        private set
    private var url: String? = null
    private var autoRepeat = true
    /**
     * Null leaves the player at its own default volume.
     */
    private var volume: Float? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            restartPlayer()
        }

        override fun onStop(owner: LifecycleOwner) {
            savePositionAndRelease()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            releasePlayer()
        }
    }

    private val dataSourceFactory: DataSource.Factory
    private val mediaSourceFactory: DefaultMediaSourceFactory

    init {
        // Used only for progressive sources in buildMediaSource, with a user agent derived from
        // the application name string.
        dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.application_name)))
        mediaSourceFactory = DefaultMediaSourceFactory(context)
        // Listen to the lifecycle owner's lifecycle state to trigger the player lifecycle
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }

    /**
     * Stored so later players built by initPlayer get the same volume, and applied at once if a
     * player exists.
     */
    fun setVolume(volume: Float) {
        this.volume = volume
        player?.setVolume(volume)
    }

    /**
     * Only records the values; nothing plays until initPlayer runs, directly or through
     * restartPlayer on lifecycle start.
     */
    fun setSource(url: String, startPosition: Long = 0, autoRepeat: Boolean = true, volume: Float? = null) {
        this.url = url
        this.contentPosition = startPosition
        this.autoRepeat = autoRepeat
        this.volume = volume
    }

    fun initPlayer() {
        Log.d("ExoPlayerManager", "ExoPlayerManager initPlayer url: " + this.url + "  - contentPosition: " + contentPosition + " - volume: " + volume + " ")
        // With no usable URL, it returns before building anything, so the player field keeps its
        // current value.
        if (this.url.isNullOrBlank()) return
        val player = SimpleExoPlayer.Builder(context).setMediaSourceFactory(this.mediaSourceFactory).build()
        this.player = player
        player ?: return
        playerView.setPlayer(player)
        volume?.also { player.setVolume(it) }
        // autoRepeat true loops all media; false plays once.
        player.setRepeatMode(if (autoRepeat) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
        val uri = Uri.parse(url)
        // If the URI is of an unsupported type, no source is set and the seek is skipped, so the
        // view has nothing to show.
        buildMediaSource(uri, null)?.also {
            player.setMediaSource(it)
            player.seekTo(contentPosition)
        }

        player.addListener(object : Player.Listener {

            // Starts at -1 so no callback fires before the first real state arrives.
            private var playbackState: Int = -1
            private var playWhenReady: Boolean = false

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                this.playWhenReady = playWhenReady
                notifyPlaybackChanged()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                this.playbackState = playbackState
                notifyPlaybackChanged()
            }

            fun notifyPlaybackChanged() {
                Log.d("ExoPlayerManager", "ExoPlayerManager DefaultEventListener playWhenReady: $playWhenReady playbackState: $playbackState")
                // Fires onPlaybackStarted when the player is READY but playWhenReady is false,
                // meaning buffered and paused.
                if (playbackState == Player.STATE_READY && !playWhenReady) {
                    listener?.onPlaybackStarted()
                    return
                }
                // With REPEAT_MODE_ALL the player loops rather than ending, so this normally fires
                // only when autoRepeat is false.
                if (playbackState == Player.STATE_ENDED && playWhenReady) {
                    listener?.onPlaybackEnded()
                    return
                }
            }
        })
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    /**
     * Keeps the earlier contentPosition when no player exists, so repeated stops do not reset it
     * to zero.
     */
    fun savePositionAndRelease() {
        Log.d(TAG, "onPause player exist " + (player == null))
        player?.also {
            contentPosition = it.contentPosition
            releasePlayer()
        }
    }

    /**
     * Rebuilds from the stored URL and position, then asks the new player to play as soon as it is
     * ready.
     */
    fun restartPlayer() {
        Log.d(TAG, "onResume re-init player - exist ${player == null}")
        initPlayer()
        player?.playWhenReady = true
    }

    fun pausePlayer() {
        player?.playWhenReady = false
    }

    /**
     * Null keeps the current position and just resumes; a value seeks first.
     */
    fun play(startPosition: Long?) {
        Log.d(TAG, "play contentPosition? " + startPosition)
        startPosition?.let { player?.seekTo(it) }
        player?.playWhenReady = true
    }

    /**
     * Util.inferContentType gives C.TYPE_OTHER for URIs it does not recognise as DASH, HLS or
     * SmoothStreaming. Only that case gets a progressive source; the other types are logged and
     * return null.
     */
    private fun buildMediaSource(uri: Uri, overrideExtension: String?): MediaSource? {
        val type = Util.inferContentType(uri, overrideExtension)
        return when (type) {
            C.TYPE_OTHER ->
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            else -> {
                Log.e(TAG, "Unsupported type: $type")
                null
            }
        }
    }

    interface Listener {

        fun onPlaybackStarted()

        fun onPlaybackEnded()
    }

    companion object {

        private const val TAG = "ExoPlayerManager"
    }
}
