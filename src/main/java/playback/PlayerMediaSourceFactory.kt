/*
 * ExoPlayer calls this factory for every MediaItem a player is given. One progressive source
 * factory, built once over a default data source, makes every source, so each item is fetched with
 * the same user agent.
 */
package playback

import android.content.Context
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solnotor.mywellness.mare.R

/** The players' media: each item streamed progressively, requested with the app's user agent. */
class PlayerMediaSourceFactory(context: Context) : MediaSourceFactory {

    /**
     * The user agent comes from Util.getUserAgent, which joins the app's name string with the app
     * version and device details. It is built once per instance, not once per item.
     */
    private val factory = ProgressiveMediaSource.Factory(
        DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.application_name)))
    )

    override fun createMediaSource(mediaItem: MediaItem): MediaSource = factory.createMediaSource(mediaItem)
}
