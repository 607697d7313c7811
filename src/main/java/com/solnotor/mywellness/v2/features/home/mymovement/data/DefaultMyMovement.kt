/*
 * Supplies the home screen's My Movement section: it builds the tile fragments, answers their data
 * requests through user, calendar and messenger repositories created on first use, and handles
 * taps on the info-row tiles. Repository data arrives as LiveData of Resource. Some of it is
 * rewrapped in a MediatorLiveData that starts at loading and is filtered or combined before it
 * reports success. Taps on the free-workout and add-result tiles first check that the selected
 * facility allows user actions, then open a dialog or an activity. The upcoming section merges
 * four sources, copies class and service changes into the device calendar and caches tasks for
 * getNextTasks.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import analytics.Analytics
import entities.Coach
import dialog.ConfirmDialog
import dialog.ConfirmDialogListener
import dialogs.DialogHelper
import resource.ApiSuccess
import common.AppExecutors
import resource.Resource
import resource.ResultCallback
import app.facility3.toFacilityModel
import tiles.ChallengesFragment
import app.home.ui.CoachesFragment
import app.home.ui.InfoRowFragment
import app.home.facilityarea.SpacerFragment
import app.home.ui.TrainingProgramsFragment
import upcoming.NextClassesFragment
import upcoming.NextClassesTileFragment
import upcoming.NextServicesFragment
import upcoming.NextTasksFragment
import app.mymovement.BaseMyMovementFragment
import model.CalendarEventGroup
import model.FacilityItemModel
import app.misc.CalendarEventService
import app.network.api.Quadruple
import app.network.api.zipResources4
import api.ApiClient
import analytics.AnalyticsTracker
import preferences.AppPreferences
import app.sync.UserRepository
import utils.DialogUtils
import workout.CurrentWorkoutManager
import workoutdialog.CurrentWorkoutDialog
import app.facility2.FacilityService
import calendar.CalendarEventRepository
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.ClosedChallenge
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlan
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.features.device.calendar.DeviceCalendarUtils
import com.solnotor.mywellness.v2.features.user.activity.ActivitiesActivity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity
import messenger.MessengerRepository
import messengerapi.MessengerService
import java.util.ArrayList
import java.util.Date
import java.util.MissingFormatArgumentException

/**
 * Open, so subclasses can override the interface methods and reuse the protected repository
 * getters and startFreeWorkoutSession.
 */
open class DefaultMyMovement : MyMovementInterface {
    /**
     * Holds the tile list published by loadMyMovementTiles; getMyMovementTiles hands out this same
     * instance, so observers see every later reload.
     */
    private val myMovementTilesData = MediatorLiveData<Resource<List<BaseMyMovementFragment<*>>>>()
    /**
     * Each repository field stays null until its getter builds it on first use. After that the
     * same instance is reused for the life of this object.
     */
    private var messengerRepository: MessengerRepository? = null
    private var userRepository: UserRepository? = null
    private var calendarRepository: CalendarEventRepository? = null
    /**
     * Task cache, written only by getUpcomingSections on success and read by getNextTasks when no
     * forced fetch is asked for.
     */
    private var tasks: List<UserTask>? = null

    override fun loadMyMovementTiles(context: Context) {
        // setValue is used, so this must run on the main thread. Active observers get loading and
        // then success in the same call.
        myMovementTilesData.value = Resource.loading()
        // Tiles are listed in a fixed order. Each comes from getMyMovementFragment, which throws
        // rather than returning null for an unknown key.
        myMovementTilesData.value = Resource.success(arrayOf(
            getMyMovementFragment(context, "trainingPrograms").apply {
                setActive(false)
            },
            getMyMovementFragment(context, "nextClasses"),
            getMyMovementFragment(context, "coach"),
            getMyMovementFragment(context, "challenges"),
            getMyMovementFragment(context, "diy"),
            getMyMovementFragment(context, "addResults"),
            getMyMovementFragment(context, "space")
        ).filterNotNull())
    }

    override fun getMyMovementTiles(): LiveData<Resource<List<BaseMyMovementFragment<*>>>> {
        return myMovementTilesData
    }

    /**
     * Maps a tile key to a new fragment on every call. For example, "space" gives a fresh
     * SpacerFragment. The two info-row keys pass their own key as the fragment id, which
     * onInfoFragmentClicked later switches on.
     */
    override fun getMyMovementFragment(context: Context, tile: String): BaseMyMovementFragment<*> {
        when (tile) {
            "coach" -> return CoachesFragment()
            "space" -> return SpacerFragment()
            "nextClasses" -> return NextClassesTileFragment()
            "challenges" -> return ChallengesFragment()
            "trainingPrograms" -> return TrainingProgramsFragment()
            "diy" -> {
                return InfoRowFragment.newInstance(
                    "diy",
                    context.getString(R.string.mymovement_freeworkout),
                    context.getString(R.string.mymovement_freeworkout_message),
                    R.drawable.ic_icon_training)
            }
            "addResults" -> {
                return InfoRowFragment.newInstance(
                    "addResults",
                    context.getString(R.string.add_result_title),
                    context.getString(R.string.add_result_message),
                    R.drawable.ic_icon_moves
                )
            }
        }
        // Reached only when no branch above returned, so any key outside the seven handled ones
        // fails here with the key in the message.
        throw MissingFormatArgumentException("unable to manage the mymovement tile $tile")
    }

    override fun getTrainingPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<TrainingPlan>> {
        // Reads the selected facility id at call time, so the plan follows whatever facility is
        // selected at that moment.
        return getUserRepository(context).getTrainingPlan(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            forceFetch
        )
    }

    override fun getUserChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserChallenge>>> {
        return getUserRepository(context).getUserChallenges(forceFetch = forceFetch)
    }

    override fun getUserClosedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ClosedChallenge>>> {
        // Asks the repository for at most 7 closed challenges.
        return getUserRepository(context).getUserClosedChallenges(limit = 7, forceFetch = forceFetch)
    }

    override fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<Coach>>> {
        // The facility id is passed only when a facility is selected and no chain is; otherwise it
        // is null. Chain filtering then happens later in filterByFacility.
        val facilityId = AnalyticsTracker.SELECTED_FACILITY_ID.takeIf {
            AnalyticsTracker.isFacilitySelected()  && AnalyticsTracker.isChainSelected().not()
        }

        // The source is added with addSource, so the repository LiveData is only observed while
        // this mediator has an active observer.
        val finalLiveData = MediatorLiveData<Resource<List<Coach>>>()
        finalLiveData.value = Resource.loading()
        val sourceLiveData = getUserRepository(context).getCoaches(forceFetch, facilityId)
        finalLiveData.addSource(sourceLiveData, object: ResultCallback<List<Coach>>(){
            override fun handleSuccess(data: List<Coach>) {
                // Filtering may run a facility-status lookup for each coach, so it is moved to the
                // network thread. That is why filterByFacility must use postValue.
                AppExecutors.Instance.networkIO().execute {
                    filterByFacility(context, data, finalLiveData)
                }
            }

            override fun handleError(data: List<Coach>?, message: String) {
                // Cached coach data handed to the error path is dropped; observers only receive
                // the message.
                finalLiveData.value = Resource.error(message,null)
            }
        })

        return finalLiveData
    }

    /**
     * Builds the coach list for the current chain selection and posts it as success from the
     * background thread. When a chain is selected, a coach is kept only if its facility status
     * call succeeds and reports that same chain id. Example: chain A, with coaches at facility X
     * (chain A), Y (chain B) and Z (status error), posts only X's coach. With no chain selected,
     * every coach passes.
     */
    private fun filterByFacility(
        context: Context,
        data: List<Coach>,
        finalLiveData: MediatorLiveData<Resource<List<Coach>>>
    ) {
        val list = mutableListOf<Coach>()
        if (AnalyticsTracker.isChainSelected()) {
            val chainId = AnalyticsTracker.SELECTED_CHAIN_ID
            val facilityService = FacilityService(context, SdkVersionConfig.instance)
            data.forEach {
                val status = facilityService.getFacilityStatus(it.facilityId)
                if (status is ApiSuccess && chainId == status.data.chainId)
                    list.add(it)
            }
        } else {
            list.addAll(data)
        }
        finalLiveData.postValue(Resource.success(list))
    }

    override fun getMyMovementToolbarIcon(): List<Pair<Int, Int>> {
        // Each pair is a drawable resource and the action id reported for it.
        return listOf(
            Pair(
            R.drawable.ic_qr_code,
                R.id.scan_qr
            ),
            Pair(
                R.drawable.ic_actions_bookmarks,
                R.id.toolbar_action_vods_bookmarked
            )
        )
    }

    /**
     * Toolbar clicks do nothing here; subclasses can override this.
     */
    override fun onMyMovementToolbarIconClicked(actionId: Int) {
        //no-op
    }

    @SuppressLint("StaticFieldLeak")
    override fun onInfoFragmentClicked(activity: FragmentActivity, id: String) {
        // Both known ids log an analytics event and then ask whether the selected facility allows
        // user actions. Other ids do nothing. The observer is tied to the activity's lifecycle and
        // is never removed, so each success emitted while the activity lives runs the handler
        // again.
        when (id) {
            "diy" -> {
                Analytics.getInstance().trackEvent("myMovementDoItYourself")
                getUserRepository(activity).hasFacilityUserActions(AnalyticsTracker.SELECTED_FACILITY_ID)
                    .observe(activity, object : ResultCallback<Boolean>() {
                        override fun handleSuccess(data: Boolean) {
                            onWorkoutCheck(activity,  data)
                        }
                    })
            }
            "addResults" -> {
                Analytics.getInstance().trackEvent("myMovementAddResult")
                getUserRepository(activity).hasFacilityUserActions(AnalyticsTracker.SELECTED_FACILITY_ID)
                    .observe(activity, object : ResultCallback<Boolean>() {
                        override fun handleSuccess(data: Boolean) {
                            startActivitiesOrPrompt(activity,  data)
                        }
                    })
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    protected fun startFreeWorkoutSession(activity: FragmentActivity){
        // Repeats the user-actions check before opening the exercise picker. This covers the case
        // where a caller comes straight from the confirm dialog.
        getUserRepository(activity).hasFacilityUserActions(AnalyticsTracker.SELECTED_FACILITY_ID)
            .observe(activity, object : ResultCallback<Boolean>() {
            override fun handleSuccess(data: Boolean) {
                openAddExercise(activity,  data)
            }
        })
    }

    // region PRIVATE METHODS

    private fun onWorkoutCheck(activity: FragmentActivity, data: Boolean) {
        // true continues to the ongoing-workout check on the main thread. false goes to bail.
        if (data) {
            AppExecutors.Instance.mainThread().execute {
                checkCurrentWorkout(activity, this)
            }
        } else {
            bail(activity)
        }
    }

    /**
     * A workout counts as ongoing when the stored current workout has a non-null session. The
     * dialog step is posted to the main thread again because it touches fragments.
     */
    private fun checkCurrentWorkout(activity: FragmentActivity, mm: DefaultMyMovement) {
        val isOngoing = CurrentWorkoutManager.getCurrentWorkout(activity).currentSession != null
        AppExecutors.Instance.mainThread().execute {
            showCurrentWorkoutDialog(isOngoing, activity, mm)
        }
    }

    private fun showCurrentWorkoutDialog(
        isOngoing: Boolean,
        activity: FragmentActivity,
        mm: DefaultMyMovement
    ) {
        if (isOngoing) {
            // isAtLeast(INITIALIZED) is false only for DESTROYED, so the dialog is skipped only
            // once the activity is destroyed.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                val dialog = CurrentWorkoutDialog.newInstance()
                dialog.setListener(object : CurrentWorkoutDialog.Listener {
                    override fun onContinue() {
                        CurrentWorkoutSessionActivity.start(activity, CurrentWorkoutSessionActivity.Options())
                    }

                    // Starting a new workout asks for confirmation first. Confirming goes back
                    // through startFreeWorkoutSession, which checks user actions again. Cancel
                    // leaves the current session alone.
                    override fun onStartNew() {
                        val confirmDialog = ConfirmDialog(activity,
                            null, object : ConfirmDialogListener {
                            override fun onConfirm(id: Int, tag: String?, args: Bundle?, args1: Bundle?) {
                                mm.startFreeWorkoutSession(activity)
                            }

                            override fun onCancel(id: Int, tag: String?) {
                                // Cancel only closes the question.
                            }
                        })
                        DialogHelper.show(confirmDialog, AnalyticsTracker.SELECTED_FACILITY_ID)
                        confirmDialog.show()
                    }
                })
                // The dialog is added as a fragment over the content view and put on the back
                // stack under the same tag, so Back removes it.
                activity.supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, dialog, "mw_dialog_current_workout")
                    .addToBackStack("mw_dialog_current_workout").commit()
            }
        } else {
            // With no session in progress, the free workout starts directly.
            mm.startFreeWorkoutSession(activity)
        }
    }

    private fun startActivitiesOrPrompt(activity: FragmentActivity, data: Boolean) {
        if (data) {
            // true opens the activities screen; false takes the same error path as the other tile.
            activity.startActivity(ActivitiesActivity.createIntent(activity))
        } else {
            bail(activity)
        }
    }

    private fun openAddExercise(activity: FragmentActivity, data: Boolean) {
        if (data) {
            // The builder is flagged as a free workout before the exercise picker starts.
            val options = AddExerciseActivity.Builder().setFreeWorkout(true)
            AddExerciseActivity.start(activity, options)
        } else {
            bail(activity)
        }
    }

    /**
     * Shared handler for a facility that does not allow user actions: it reports an error through
     * AnalyticsTracker on the given activity.
     */
    private fun bail(activity: FragmentActivity) {
        AnalyticsTracker.showError(activity, "")
    }

    // endregion

    override fun getUnreadMessageCount(context: Context, channel: String?, facilityId: String?): LiveData<Resource<List<UnreadMessage>>> {
        // A null channel becomes an empty string before it reaches the repository; facilityId is
        // passed on unchanged and may be null.
        return getMessengerRepository(context).getUnreadMessage(channel.orEmpty(), facilityId)
    }

    override fun getUpcomingSectionChanges(): List<String> {
        // Action names returned to the caller, in a fixed order.
        return listOf("ACTION_BOOK_REMIND_CLASS", "ACTION_BOOK_REMIND_SERVICE")
    }

    override fun getNextClasses(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarEventGroup>> {
        // Before the schedule is read, the calendar repository is given a facility list: the
        // user's facilities when DialogUtils reports them available, otherwise the chain's
        // facilities when a chain is selected. The schedule request below is made right away and
        // does not wait for this step.
        if (DialogUtils.isUserFacilityAvailable(context)) {
            val userFacilitiesData = getUserRepository(context).getUserFacilities()
            // Declared as a nullable var first, so the callback object can refer to itself and
            // remove itself.
            var resultCallback: ResultCallback<List<FacilityItem>>? = null
            resultCallback = object : ResultCallback<List<FacilityItem>>() {

                override fun handleSuccess(data: List<FacilityItem>) {
                    // Removing the observer on the first result makes this a one-shot listener,
                    // even though it was added with observeForever.
                    userFacilitiesData.removeObserver(resultCallback!!)
                    val facilities = ArrayList<FacilityItemModel>()
                    for (facility in data) {
                        val model = facility.toFacilityModel()
                        facilities.add(model)
                    }
                    getCalendarEventRepository(context).setFacilities(facilities)
                }

                override fun handleError(data: List<FacilityItem>?, message: String) {
                    userFacilitiesData.removeObserver(resultCallback!!)
                    // An error that still carries cached facilities is handled like a success. An
                    // error without data leaves the repository's facilities unchanged.
                    if (data != null) {
                        handleSuccess(data)
                    }
                }
            }
            // observeForever ignores lifecycles, so only the self-removal above ends this
            // subscription. It must be called on the main thread.
            userFacilitiesData.observeForever(resultCallback as ResultCallback<List<FacilityItem>>)
        } else if (AnalyticsTracker.isChainSelected()) {
            val chainId = AnalyticsTracker.SELECTED_CHAIN_ID ?: ""
            val chainLiveData = getCalendarEventRepository(context).getChainFacilities(chainId)
            // The chain facilities LiveData is observed with a handler that ignores the result,
            // which keeps that source active.
            chainLiveData.observeForever(NoOpClassesHandler)
        }
        // Reads today's schedule restricted to Class events. forceFetch is passed through, and the
        // second argument is false.
        return getCalendarEventRepository(context).getDailyEventSchedule(Date(), false, forceFetch, arrayOf(CalendarEvent.EventType.Class))
    }

    override fun getNextClassesInWaitingList(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarEventGroup>> {
        // Same schedule call with the second argument true and no event-type filter, so all event
        // types the repository returns are included.
        return getCalendarEventRepository(context).getDailyEventSchedule(Date(), true, forceFetch)
    }

    /**
     * Same facility setup as getNextClasses, but the chain branch uses its own no-op handler and
     * the schedule is restricted to Service events.
     */
    override fun getNextServices(context: Context, forceFetch: Boolean): LiveData<Resource<CalendarEventGroup>> {
        if (DialogUtils.isUserFacilityAvailable(context)) {
            val userFacilitiesData = getUserRepository(context).getUserFacilities()
            var resultCallback: ResultCallback<List<FacilityItem>>? = null
            resultCallback = object : ResultCallback<List<FacilityItem>>() {

                override fun handleSuccess(data: List<FacilityItem>) {
                    userFacilitiesData.removeObserver(resultCallback!!)
                    val facilities = ArrayList<FacilityItemModel>()
                    for (facility in data) {
                        val model = facility.toFacilityModel()
                        facilities.add(model)
                    }
                    getCalendarEventRepository(context).setFacilities(facilities)
                }

                override fun handleError(data: List<FacilityItem>?, message: String) {
                    userFacilitiesData.removeObserver(resultCallback!!)
                    if (data != null) {
                        handleSuccess(data)
                    }
                }
            }
            userFacilitiesData.observeForever(resultCallback as ResultCallback<List<FacilityItem>>)
        } else if (AnalyticsTracker.isChainSelected()) {
            val chainId = AnalyticsTracker.SELECTED_CHAIN_ID ?: ""
            val chainLiveData = getCalendarEventRepository(context).getChainFacilities(chainId)
            chainLiveData.observeForever(NoOpServicesHandler)
        }
        return getCalendarEventRepository(context).getDailyEventSchedule(Date(), false, forceFetch, arrayOf(CalendarEvent.EventType.Service))
    }

    override fun getNextTasks(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserTask>>> {
        // Without a forced fetch, tasks cached by the last successful getUpcomingSections are sent
        // once through a liveData builder. Otherwise they are fetched for the selected facility.
        // This method does not fill the cache; before getUpcomingSections succeeds, every call
        // fetches.
        return if (!forceFetch && tasks != null ) {
            liveData {
                emit(Resource.success(tasks!!))
            }
        } else {
            getCalendarEventRepository(context).getMyTasks(AnalyticsTracker.SELECTED_FACILITY_ID)
        }
    }

    override fun getUpcomingSectionFragment(section: MyMovementInterface.UpcomingSection?): Fragment {
        // A null section yields a null id and falls into the else branch, so it throws like any
        // unknown id.
        return when(section?.id) {
            "tasks" -> NextTasksFragment()
            "services" -> NextServicesFragment()
            "classes" -> NextClassesFragment()
            else -> throw IllegalArgumentException("Unable to find UpcomingSectionFragment for $section")
        }
    }

    override fun onCreate(context: Context) {
        //no-op
    }

    override fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<MyMovementInterface.UpcomingSection>>> {
        // Calls getNextTasks before this success handler updates the tasks field. A non-forced
        // reload therefore reuses the tasks from the previous success.
        val zipResource = zipResources4(
            getNextClasses(context, forceFetch),
            getNextClassesInWaitingList(context, forceFetch),
            getNextServices(context, forceFetch),
            getNextTasks(context, forceFetch))

        val finalLiveData = MediatorLiveData<Resource<List<MyMovementInterface.UpcomingSection>>>()
        finalLiveData.value = Resource.loading()
        finalLiveData.addSource(zipResource, object : ResultCallback<Quadruple<CalendarEventGroup, CalendarEventGroup, CalendarEventGroup, List<UserTask>>>() {
            override fun handleSuccess(data: Quadruple<CalendarEventGroup, CalendarEventGroup, CalendarEventGroup, List<UserTask>>) {
                val upcomingClass = data.first
                val upcomingClassWaitingList = data.second
                val upcomingService = data.third
                // Stores the fetched tasks so the next non-forced getNextTasks call can serve them
                // without a request.
                tasks = data.fourth

                // removal, and later addition
                val calendarUtils = DeviceCalendarUtils
                // Device calendar sync: for classes and then services, removed events are taken
                // out before added ones are inserted. Waiting-list events are never written to the
                // device calendar. Each success emission repeats this sync with that emission's
                // lists.
                upcomingClass.removed.forEach { eventRemoved ->
                    calendarUtils.removeEventFromCalendar(context, eventRemoved)
                }
                upcomingClass.added.forEach { eventToAdd ->
                    calendarUtils.addEventToCalendar(context, eventToAdd)
                }
                upcomingService.removed.forEach { eventRemoved ->
                    calendarUtils.removeEventFromCalendar(context, eventRemoved)
                }
                upcomingService.added.forEach { eventToAdd ->
                    calendarUtils.addEventToCalendar(context, eventToAdd)
                }


                // Sections appear in the fixed order classes, services, tasks, and only when they
                // have content. Example: no added classes, one added waiting-list class, no
                // services and two tasks gives classes then tasks.
                val result = arrayListOf<MyMovementInterface.UpcomingSection>()
                // Waiting-list entries alone are enough to show the classes section.
                if (!upcomingClass.added.isEmpty() || (upcomingClassWaitingList.added.isEmpty().not())) {
                    result.add(MyMovementInterface.UpcomingSection("classes",  context.getString(R.string.common_classes)))
                }
                if (!upcomingService.added.isEmpty()) {
                    result.add(MyMovementInterface.UpcomingSection("services",  context.getString(R.string.common_services)))
                }

                if (!tasks.isNullOrEmpty()) {
                    result.add(MyMovementInterface.UpcomingSection("tasks",  context.getString(R.string.task)))
                }

                // postValue delivers the list on the main thread later, unlike the error branch,
                // which sets the value at once.
                finalLiveData.postValue(Resource.success(result))
            }

            override fun handleError(data: Quadruple<CalendarEventGroup, CalendarEventGroup, CalendarEventGroup, List<UserTask>>?, message: String) {
                finalLiveData.value = Resource.error(message)
            }

        })
        return finalLiveData
    }

    /**
     * Built once from the application context, so the repository does not keep the context passed
     * in, which may be an activity.
     */
    protected fun getUserRepository(context: Context): UserRepository {
        if (userRepository == null) {
            val applicationContext = context.applicationContext
            val appPreferences = AppPreferences.getInstance(context.applicationContext)
            val userStorage = UserStorage(context.applicationContext)
            val myWellnessApiClient = ApiClient(context.applicationContext, SdkVersionConfig.instance)
            userRepository = UserRepository(applicationContext, appPreferences, userStorage, myWellnessApiClient)
        }
        return userRepository!!
    }

    /**
     * The storage receives the context exactly as passed, while the service receives the
     * application context. The first caller's context is therefore kept for the life of this
     * object.
     */
    protected fun getCalendarEventRepository(context: Context): CalendarEventRepository {
        if (calendarRepository == null) {
            val storage = CalendarEventStorage(context)
            val service = CalendarEventService(
                context.applicationContext,
                SdkVersionConfig.instance
            )
            calendarRepository = CalendarEventRepository(storage, service)
        }
        return calendarRepository!!
    }

    /**
     * Builds the messenger repository on first use; the service receives the application context.
     */
    protected fun getMessengerRepository(context: Context): MessengerRepository {
        if (messengerRepository == null) {
            val storage = MessengerStorage()
            val service = MessengerService(
                context.applicationContext,
                SdkVersionConfig.instance
            )
            messengerRepository = MessengerRepository(storage, service)
        }
        return messengerRepository!!
    }

    // No-op observer; the emitted result is not used.
    private object NoOpClassesHandler : Function1<Resource<List<FacilityItemModel>>, Unit> {
        private fun consume(data: Resource<List<FacilityItemModel>>) {

        }

        override fun invoke(p1: Resource<List<FacilityItemModel>>) {
            consume(p1)
        }

    }

    // No-op observer; the emitted result is not used.
    private object NoOpServicesHandler : Function1<Resource<List<FacilityItemModel>>, Unit> {
        override fun invoke(p1: Resource<List<FacilityItemModel>>) {
            consume(p1)
        }

        private fun consume(data: Resource<List<FacilityItemModel>>) {
        }

    }

}
