/*
 * Child row that plays a workout video inline beneath its WorkoutListItem. The shared ExoPlayer is
 * not owned here: binding a video row attaches it to that row's view and gives it a new media
 * source. Binding another video row takes the player over, and unbinding any video row stops it.
 */
package app.training.workout

import com.mikepenz.fastadapter.FastAdapter
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.solnotor.mywellness.mare.R
import com.mikepenz.fastadapter.expandable.items.AbstractExpandableItem
import ui.extensions2.sanitize

class WorkoutVideoItem(val videoUrl: String, private var exoPlayer: ExoPlayer) :
        AbstractExpandableItem<WorkoutListItem, WorkoutVideoItem.WorkoutVideoViewHolder, WorkoutVideoItem>() {
    override fun getViewHolder(v: View) = WorkoutVideoViewHolder(v, exoPlayer)

    override fun getType() = R.id.fastadapter_trainingprogram_workout_video_id

    override fun getLayoutRes() = R.layout.item_trainingprogram_workout_video

    class WorkoutVideoViewHolder(view: View, private var exoPlayer: ExoPlayer) : FastAdapter.ViewHolder<WorkoutVideoItem>(view) {
        private val context = itemView.context
        private val playerView: PlayerView = itemView.findViewById(R.id.video_view)
        /**
         * Builds sources for bindView, sending a user agent derived from the application_name
         * string resource.
         */
        private val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.application_name)))


        override fun bindView(item: WorkoutVideoItem, payloads: List<Any>) {
            // A blank URL leaves the player unattached and unprepared.
            if(item.videoUrl.isNotBlank()) {
                playerView.player = exoPlayer
                exoPlayer.apply {
                    playWhenReady = true
                    repeatMode = Player.REPEAT_MODE_ALL
                    // The source must be set before prepare, which starts loading it; with
                    // playWhenReady and REPEAT_MODE_ALL the video starts once buffered and loops
                    // endlessly.
                    setMediaSource(ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(item.videoUrl.sanitize()))))
                    prepare()
                }
            }
        }

        override fun unbindView(item: WorkoutVideoItem) {
            // Stopping the shared player halts whatever it is currently playing, even if another
            // row now holds it.
            exoPlayer.stop()
        }
    }
}
