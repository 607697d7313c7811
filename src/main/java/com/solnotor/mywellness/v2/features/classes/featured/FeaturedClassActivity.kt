/*
 * Shows one featured class: a header image with an optional muted video, a collapsing toolbar,
 * summary info, a description and the scheduled sessions, all driven by intent extras and two
 * view-model requests. onCreate reads the extras, wires the player, toolbar and list, then calls
 * loadClasses, whose callbacks fill the toolbar title, info views, description and adapter.
 * Playback state lives in the visible, playing, resumeVideo and volume fields, which the click
 * toggles, the player listener callbacks and the app-bar collapse callback all read and change.
 * Booking actions from list items go through the view model and a BookingActionsHandler, and
 * returning from any started activity reloads only the schedule list.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FeaturedClassBinding
import app.calendar.alerts.CalendarEventNotifier
import app.calendar.alerts.showBookingRestrictedFlashbar
import app.launcher.CoreActivity
import adapters.ImagePlaceholder
import analytics.Analytics
import cr.ActionBarDrawerToggleCompat
import booking.BookingActionsHandler
import calendar.CalendarEventRepository
import calendar.viewmodel.CalendarEventViewModel
import colors.ColorUtils
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import com.solnotor.mywellness.support.view.InfoView
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.model.FeaturedClass as ClassSchedule
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.details.pass.CalendarEventPassActivity
import com.solnotor.mywellness.v2.features.classes.details.roomlayout.CalendarEventRoomLayoutActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventView
import com.solnotor.mywellness.v2.features.shared.flashbar.Flashbar
import com.solnotor.mywellness.v2.utils.ExoPlayerManager
import com.solnotor.mywellness.v2.utils.LuminanceImageTarget
import com.solnotor.sdk.theme.widget.SolnotorButton
import decorations.HeaderDecoration
import resource.ResultCallback
import schedule.HeaderScheduleAdapter
import ui.extensions2.ImageLoader
import ui.extensions2.ThemeUtils
import views.hide
import views.show

class FeaturedClassActivity : CoreActivity(), CalendarEventView.CalendarEventListener, ExoPlayerManager.Listener {
    companion object {
        /**
         * Extra keys shared by createIntent and onCreate; both sides must use the same constants.
         */
        private const val PHYSICAL_ACTIVITY_ID = "physicalActivityId"
        private const val CATEGORY = "category"
        private const val IMAGE = "image"
        private const val VIDEO = "video"
        private const val TITLE = "title"
        
        /**
         * Every value is stored as a String extra; onCreate treats a missing physicalActivityId as
         * fatal and finishes, while the other extras fall back to an empty string.
         */
        fun createIntent(context: Context, physicalActivityId: String, image: String, title: String, video: String, category: String) : Intent {
            return Intent(context, FeaturedClassActivity::class.java)
                .putExtra(PHYSICAL_ACTIVITY_ID, physicalActivityId)
                .putExtra(IMAGE, image)
                .putExtra(VIDEO, video)
                .putExtra(TITLE, title)
                .putExtra(CATEGORY, category)
        }
    }
    
    private lateinit var binding: FeaturedClassBinding
    private lateinit var colorAppBarLayout: ActionBarDrawerToggleCompat
    private lateinit var classesAdapter: HeaderScheduleAdapter
    
    /**
     * Becomes true only on the first onPlaybackStarted callback; until then the play and audio
     * click handlers do nothing.
     */
    private var visible: Boolean = false
    /**
     * Tracks whether playback was last requested rather than the player's real state; playVideo
     * sets it, while pauseVideo and onPlaybackEnded clear it.
     */
    private var playing: Boolean = false
    /**
     * Set when playback ends while playing, so the next playVideo restarts from position 0.
     */
    private var resumeVideo: Boolean = false
    private var playerManager: ExoPlayerManager? = null
    /**
     * 0 means muted and 1 unmuted; the source is set with this value, so the video starts muted.
     */
    private var volume: Float = 0f
    /**
     * Holds the handler that last asked for calendar permissions so the system result can be
     * forwarded to it.
     */
    private var permissionHandler: BookingActionsHandler? = null
    
    private val viewModel: CalendarEventViewModel by lazy {
        ViewModelProvider(this).get(CalendarEventViewModel::class.java)
    }
    
    private var physicalActivityId: String = ""
    private var category: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FeaturedClassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Checked after setContentView but before any other setup, so nothing else is wired when
        // the id is missing.
        if (intent.getStringExtra(PHYSICAL_ACTIVITY_ID) == null) {
            finish()
            return
        }

        playerManager = ExoPlayerManager(this, binding.playerVideoView, null, this)

        // Must run before loadImage because the luminance callback there uses the lateinit
        // colorAppBarLayout.
        setupToolbar(ThemeUtils.getPrimaryColor(this))
        loadImage(intent.getStringExtra(IMAGE) ?: "")
        setupVideo(intent.getStringExtra(VIDEO) ?: "")
        // Creates the lateinit classesAdapter, which loadClasses' callbacks need.
        setupClassList(intent.getStringExtra(TITLE) ?: "")

        // Both fields are assigned before loadClasses, which sends physicalActivityId in its
        // requests and passes category to showClassInfo.
        physicalActivityId = intent.getStringExtra(PHYSICAL_ACTIVITY_ID) ?: ""
        category = intent.getStringExtra(CATEGORY) ?: ""

        // Load calendar events
        loadClasses(false)
    }

    override fun onDestroy() {
        playerManager?.releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        // Clears the playing flag and shows the play icon before the player saves its position and
        // is released; onResume re-creates it with initPlayer.
        pauseVideo()
        playerManager?.savePositionAndRelease()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Null until onPermissionRequired has stored a handler, in which case only the superclass
        // sees the result.
        permissionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        playerManager?.initPlayer()
    }

    private fun loadImage(imageUrl: String) {
        // An empty URL skips both loads, so the postponed enter transition is not started here.
        if (imageUrl.isNotEmpty()) {
            // Picasso request sized to the placeholder width and the featured image height
            // dimension.
            Picasso.with(this)
                .load(imageUrl)
                .resize(
                    ImagePlaceholder.getPlaceholder(this),
                    resources.getDimensionPixelOffset(R.dimen.featured_class_image_height)
                )
                .centerInside()
                .into(binding.image)

            // A second load through ImageLoader whose target reports the image's luminance;
            // success and error both start the postponed enter transition.
            ImageLoader.load(binding.image, imageUrl, object : LuminanceImageTarget(
                binding.image
            ) {
                override fun onSuccess() {
                    supportStartPostponedEnterTransition()
                }

                override fun onError() {
                    super.onError()

                    supportStartPostponedEnterTransition()
                }

                override fun onLuminanceResult(isLight: Boolean) {
                    // Adapts the status bar to the image brightness and picks the up-indicator
                    // color from the same flag.
                    colorAppBarLayout.setLightStatus(isLight)

                    supportActionBar?.setHomeAsUpIndicator(ColorUtils.resolveColor(this@FeaturedClassActivity, if (isLight) Color.WHITE else Color.BLACK))
                }
            })
        }
    }

    private fun setupVideo(video: String) {
        val videoUri = video.replace("", "")

        // A blank URI leaves the play layout untouched and registers no click listeners, so the
        // video controls stay inactive.
        if (videoUri.isNotBlank()) {
            playerManager?.setSource(videoUri, volume = volume)
            binding.playVideoLayout.show()
            binding.playVideoLayout.setOnClickListener { toggleVideo() }
            binding.audioVideoImage.setOnClickListener { toggleAudio() }
        }
    }

    private fun toggleAudio() {
        if (visible) {
            if (volume == 0f) {
                unmuteAudio()
            }
            else {
                muteAudio()
            }
        }
    }

    private fun toggleVideo() {
        if (visible) {
            if (playing) {
                pauseVideo()
            }
            else {
                playVideo()
            }
        }
    }

    /**
     * Only the first start callback has an effect: it sets visible and then calls toggleVideo,
     * which, with playing still false, calls playVideo to mark playback, fade the image and hide
     * the play icon.
     */
    override fun onPlaybackStarted() {
        if (!visible) {
            visible = true

            toggleVideo()
        }
    }

    private fun showDescription(description: String) {
        if (description.isNotEmpty()) {
            binding.textDescriptionLabel.show()
            binding.layoutDescription.show()
            binding.textDescription.text = description

            // Read right after setting the text; a count of exactly 4 hides the read-more link,
            // any other count keeps it clickable.
            val lines = binding.textDescription.lineCount

            if (lines == 4) {
                binding.textReadMore.hide()
            }
            else {
                binding.textReadMore.setOnClickListener {
                    // Animates maxLines up to the full line count, expanding the text in place;
                    // the link hides itself when the animation ends.
                    val animation = ObjectAnimator.ofInt(binding.textDescription, "maxLines", binding.textDescription.lineCount)

                    animation.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding.textReadMore.hide()
                        }
                    })

                    // 50 ms per line beyond four, clamped at zero: for 10 lines that is (10 - 4) *
                    // 50 = 300 ms, for 3 lines the duration is 0.
                    animation.setDuration(((binding.textDescription.lineCount - 4) * 50).coerceAtLeast(0).toLong()).start()
                }
            }
        }
    }

    private fun showClassInfo(duration: Long, calories: Int, moves: Int, levels: Set<CalendarEvent.ExpertiseLevel>, physicalActivityGroup: String) {
        // Each info view is filled and shown only when its value is non-empty or positive;
        // otherwise it is left as it is.
        if (physicalActivityGroup.isNotEmpty()) {
            binding.infoCategory.setInfoContent(physicalActivityGroup)
        }

        if (duration > 0) {
            binding.infoDuration.setInfoContent(getString(R.string.common_up_to, duration.toString()))
        }

        if (calories > 0) {
            binding.infoCalories.setInfoContent(getString(R.string.up_to_per_class, calories.toString()))
        }

        if (moves > 0) {
            binding.infoMoves.setInfoContent(getString(R.string.up_to_per_class, moves.toString()))
        }

        if (!levels.isEmpty()) {
            val levelsText = StringBuilder()
            
            // Joins labels in the set's iteration order, e.g. {Beginner, Advanced} gives the
            // level-1 and level-3 strings separated by ", ".
            for ((index, level) in levels.withIndex()) {
                if (index > 0) {
                    levelsText.append(", ")
                }
                val levelRes = when (level) {
                    CalendarEvent.ExpertiseLevel.Beginner -> R.string.workouts_expertiseLevel_1
                    CalendarEvent.ExpertiseLevel.Intermediate -> R.string.workouts_expertiseLevel_2
                    CalendarEvent.ExpertiseLevel.Advanced -> R.string.workouts_expertiseLevel_3
                    CalendarEvent.ExpertiseLevel.Pro -> R.string.workouts_expertiseLevel_4
                    // UNDEFINED shares the intermediate label.
                    CalendarEvent.ExpertiseLevel.UNDEFINED -> R.string.workouts_expertiseLevel_2
                }
                levelsText.append(getString(levelRes))
            }

            binding.infoLevel.setInfoContent(levelsText.toString())
        }
    }

    private fun InfoView.setInfoContent(content: String) {
        setContent(content)
        
        show()
    }

    private fun unmuteAudio() {
        volume = 1f
        playerManager?.setVolume(volume)
        binding.audioVideoImage.setImageResource(R.drawable.audio_on)
    }

    private fun muteAudio() {
        volume = 0f
        playerManager?.setVolume(volume)
        binding.audioVideoImage.setImageResource(R.drawable.audio_off)
    }

    /**
     * forceReload true is used after returning from another activity and refreshes only the list;
     * false also sets the title and info views. Both requests are observed again on every call.
     */
    private fun loadClasses(forceReload: Boolean) {
        // Send a request to retrieve events related to the physicalActivityId
        viewModel.getPhysicalActivityEvent(this, physicalActivityId).observe(this, object : ResultCallback<ClassSchedule>() {
            override fun onSuccess(data: ClassSchedule) {
                binding.loadingView.isRefreshing = false

                if (forceReload) {
                    showClasses(data)
                }
                else {
                    // Replaces the empty title set in setupToolbar once data arrives.
                    supportActionBar?.setTitle(data.title)

                    showClassInfo(data.duration, data.calories, data.moves, data.level, category)
                    showClasses(data)
                }
            }

            override fun onError(data: ClassSchedule?, message: String) {
                // Errors are rendered through the success path with the returned data or an empty
                // ClassSchedule, so the loading indicator stops and the empty-state layout can
                // appear.
                onSuccess(data ?: ClassSchedule())
            }

            override fun onLoading() {
                binding.loadingView.isRefreshing = true
            }

            private fun showClasses(data: ClassSchedule) {
                val scheduleClasses = data.scheduleClasses
                if (!scheduleClasses.isNullOrEmpty()) {
                    binding.textCalendarLabel.show()
                    binding.layoutEmpty.hide()
                    // The adapter's content is replaced by the new list.
                    classesAdapter.replaceItems(data.scheduleClasses)
                }
                else {
                    binding.textCalendarLabel.hide()
                    binding.layoutEmpty.show()
                    // Prefers the title extra and falls back to the loaded title.
                    binding.textNoClass.text = String.format(getString(R.string.no_class_scheduled), intent.getStringExtra(TITLE) ?: data.title, 2)
                }
            }
        })

        // Send a request to retrieve eventType description
        viewModel.getEventType(this, physicalActivityId).observe(this, object : ResultCallback<PhysicalActivity>() {
            // No error override here, so a failed description request leaves the description
            // section unchanged.
            override fun onSuccess(data: PhysicalActivity) {
                val description = data.description

                if (!description.isNullOrBlank()) {
                    showDescription(data.description)
                }
            }
        })
    }

    private fun playVideo() {
        playing = true

        // Fades the header image out only on the first play; later plays find alpha already at 0.
        if (binding.image.alpha != 0f) {
            binding.image.animate().alpha(0f).setDuration(500).start()
        }

        // After playback has ended the restart position is 0; otherwise null is passed and the
        // start position is left to the player manager.
        playerManager?.play(if (resumeVideo) 0L else null)
        resumeVideo = false
        binding.playVideoImage.hide()
    }

    private fun pauseVideo() {
        playing = false

        playerManager?.pausePlayer()
        binding.playVideoImage.show()
    }

    override fun onPlaybackEnded() {
        // An end while paused changes nothing; an end while playing shows the play icon and arms a
        // restart from the beginning.
        if (playing) {
            resumeVideo = true

            playing = false
            binding.playVideoImage.show()
        }
    }

    private fun setupToolbar(appBarColor: Int) {
        setupToolbarWithColor(
            binding.toolbar,
            true,
            true,
            true
        )

        binding.collapsingToolbar.setCollapsedTitleTextColor(ThemeUtils.getTitleColor(this))
        // The expanded title is transparent so the title only shows once the toolbar collapses.
        binding.collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
        supportActionBar?.setTitle("")
        binding.collapsingToolbar.title = ""

        colorAppBarLayout = object : ActionBarDrawerToggleCompat(this, appBarColor, toolbar = binding.toolbar) {
            // Collapsing the app bar pauses a playing video, since the header holding it is then
            // scrolled away.
            override fun onCollapsed() {
                super.onCollapsed()

                if (playing) {
                    pauseVideo()
                }
            }
        }

        binding.appBar.addOnOffsetChangedListener(colorAppBarLayout)
    }

    private fun setupClassList(title: String) {
        // Disables pull-to-refresh; isRefreshing is still toggled by loadClasses as a loading
        // indicator.
        binding.loadingView.isEnabled = false
        binding.textHeader.text = title

        classesAdapter = HeaderScheduleAdapter(ArrayList(), this)
        binding.recyclerClasses.setAdapter(classesAdapter)
        binding.recyclerClasses.setLayoutManager(LinearLayoutManager(this))

        val headerDecoration = HeaderDecoration(classesAdapter)

        binding.recyclerClasses.addItemDecoration(headerDecoration)

        // Only full-change notifications invalidate the cached headers; item-range notifications
        // do not trigger this.
        classesAdapter.registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()

                headerDecoration.invalidateHeaders()
            }
        })
    }

    override fun onEventClicked(view: CalendarEventView, calendarEvent: CalendarEvent) {
        val eventName = calendarEvent.name

        Analytics.tracker.trackEventWithParams("featuredClassItem", mapOf("name" to eventName))

        // The result is not inspected; onActivityResult reloads the list for every request code.
        startActivityForResult(CalendarEventActivity.createIntent(this, calendarEvent, false), 112)
    }

    override fun onActionClicked(event: CalendarEvent, button: SolnotorButton?, eventStatus: CalendarEvent.BookingAction) {
        // The button's loading state is started before the request is observed.
        button?.startLoading()

        viewModel.getPaymentInfo(this, event, null).observe(this, object: BookingActionsHandler(this) {
            override fun onSuccess(result: CalendarEventRepository.EventResult) {
                super.onSuccess(result)

                // Replaces the single changed event in the list instead of reloading everything.
                classesAdapter.updateEvent(result.event)
            }

            override fun onPermissionRequired(listener: BookingActionsHandler) {
                permissionHandler = listener

                // The handler stored above receives the grant result through
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this@FeaturedClassActivity, arrayOf(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR), 453)
            }

            override fun onEventBooked(event: CalendarEvent) {
                // A reminder is scheduled only for an event reported as booked.
                CalendarEventNotifier.scheduleReminder(this@FeaturedClassActivity, event)
            }

            override fun onActionCancelled() {
                // Ignore cancel
            }
        })
    }

    override fun onBookOrRemindClicked(event: CalendarEvent, button: SolnotorButton?, eventStatus: CalendarEvent.BookingAction) {
        // Opens the room layout for a result, so returning triggers the list reload.
        startActivityForResult(
            CalendarEventRoomLayoutActivity.createIntent(
                this,
                event
            ), 112);
    }

    override fun onShowPassClicked(event: CalendarEvent, button: SolnotorButton?) {
        startActivity(CalendarEventPassActivity.intentFor(this, event))
    }

    override fun onJoinClicked(event: CalendarEvent, button: SolnotorButton?) {
        // Ignore join click
    }

    override fun onCancelRequested(event: CalendarEvent, button: SolnotorButton?, callback: (Boolean) -> Unit) {
        // The confirmation decides the outcome and passes it back through the caller's callback.
        CalendarEventNotifier.showUnbookConfirmation(this, event, callback)
    }

    override fun onClosedBookingClicked(event: CalendarEvent, button: SolnotorButton?) {
        // The flashbar shows the event's booking status text; its action logs the classRules event
        // and opens the booking rules screen.
        Flashbar.Builder(this).showBookingRestrictedFlashbar(event.bookingStatusText(), object : Flashbar.ActionListener {
            override fun onAction(flashbar: Flashbar) {
                Analytics.tracker.trackEvent("classRules")
                
                startActivity(CalendarEventBookingRulesActivity.createIntent(this@FeaturedClassActivity))
            }
        })
    }

    /**
     * Runs for every request code and result code, including the pass and rules screens only if
     * they report back here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reload the classes
        loadClasses(true)
    }
}
