/*
 * Supplies the home screen's facility area: it turns the facility's tile descriptions into display
 * fragments, exposes per-tile data sources, and handles taps on the tiles. loadFacilityAreaTiles
 * pulls the merged tile list from the user repository and maps each tile through
 * getFacilityAreaFragment. It publishes the raw tiles and the built fragments through two LiveData
 * holders that callers observe. Each data getter reads the shared
 * AnalyticsTracker.SELECTED_FACILITY_ID at call time and goes through a repository that is created
 * on first use and then reused. The click handlers either start activities or record preferences,
 * and then trigger a tile reload.
 */
package com.solnotor.mywellness.v2.features.home.facilityarea.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.about.DiscoverActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityMapActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardActivity
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import com.solnotor.mywellness.mare.R
import base.BaseFragment
import app.home.facilityarea.BarcodeCheckinFragment
import app.home.facilityarea.ClassTimetableFragment
import tiles.EquipmentAvailabilityFragment
import app.home.facilityarea.FacilityAreaTileFragment
import app.home.facilityarea.FeaturedClassesFragment
import tiles.HomeRevolutionFragment
import app.home.facilityarea.InfoActionFragment
import app.home.facilityarea.InfoPictureFragment
import app.home.facilityarea.LeaderboardFragment
import app.home.facilityarea.MemberPortalFragment
import app.home.facilityarea.SubscriptionsTileFragment as MembershipFragment
import app.home.facilityarea.PictureInfoFragment
import app.home.facilityarea.PictureInfoFragment2
import app.home.facilityarea.PictureInfoFragment3
import app.home.facilityarea.PromoFragment
import app.home.facilityarea.PromotionalPicturesFragment
import app.home.facilityarea.RowInfoFragment
import app.home.facilityarea.SpacerFragment
import app.home.facilityarea.SuggestedChallengesFragment
import app.home.facilityarea.SuggestedProgramsFragment
import tiles.SurveyFragment
import app.home.facilityarea.ThirdPartyAccessFragment
import app.home.facilityarea.VodTileFragment
import app.home.facilityarea.WorkoutOfDayFragment
import facility.FacilityRepository
import app.facility2.FacilityService
import app.sync.UserRepository
import api.ApiClient
import app.training.TrainingRepository
import api.TrainingProgramApi
import app.misc.CalendarEventService
import calendar.CalendarEventRepository
import app.data.cms.CmsRepository
import app.cms.CmsService
import app.data.cms.CmsLocalSource
import app.equipment2.EquipmentCategory
import app.activity.BaseActivity
import lc.CoreRepository
import mc.CoreApi
import app.launcher.openOutdoor
import resource.Resource
import resource.ResultCallback
import resource.ApiResult
import analytics.AnalyticsTracker
import analytics.Analytics
import preferences.AppPreferences
import usermodel.Leaderboard
import usermodel.FacilityAreaTile
import model.FeaturedClass
import model.Wod
import app.util.toPartitionDate
import alsafen.AlsaFenDialog
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * Being open, subclasses can override any member while still reusing the protected repository
 * getters.
 */
open class DefaultFacilityArea : FacilityAreaInterface {
    /**
     * Holds the built tile fragments. loadFacilityAreaTiles writes it and getFacilityAreaTiles
     * exposes it read-only; it stays without a value until a load posts one.
     */
    private val facilityAreaTilesData: MediatorLiveData<Resource<List<BaseFragment<*>>>> = MediatorLiveData<Resource<List<BaseFragment<*>>>>()
    /**
     * Holds the raw tile descriptions behind the fragments. It gets success or error from the same
     * load, but no loading state.
     */
    private val facilityAreaTilesInfo: MediatorLiveData<Resource<List<FacilityAreaTile>>> = MediatorLiveData<Resource<List<FacilityAreaTile>>>()
    /**
     * Each repository field starts null and is filled by its matching get...Repository method on
     * first call, so one instance serves every later call on this object.
     */
    private var cmsRepository: CmsRepository? = null
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: UserRepository? = null
    private var coreRepository: CoreRepository? = null
    private var trainingProgramRepository: TrainingRepository? = null
    private var calendarRepository: CalendarEventRepository? = null
    /**
     * Returns the cached calendar repository, building it on first call from storage and a service
     * that uses the application context.
     */
    protected fun getCalendarEventRepository(context: Context): CalendarEventRepository {
        // The local is initialised from the property of the same name, because a Kotlin local is
        // not yet in scope inside its own initializer. The null check therefore tests the cache.
        var calendarRepository: CalendarEventRepository? = calendarRepository
        if (calendarRepository == null) {
            calendarRepository = CalendarEventRepository(
                CalendarEventStorage(context),
                CalendarEventService(context.getApplicationContext(), SdkVersionConfig)
            )
            // Storing the new instance makes later calls skip construction; the Context passed on
            // later calls is then ignored.
            this.calendarRepository = calendarRepository
        }
        return calendarRepository
    }

    /**
     * Same lazy cache as the calendar getter. Only the first caller's Context reaches CmsService
     * and CmsLocalSource.
     */
    protected fun getCmsRepository(context: Context): CmsRepository {
        var cmsRepository: CmsRepository? = cmsRepository
        if (cmsRepository == null) {
            cmsRepository = CmsRepository(
                CmsService(context, SdkVersionConfig),
                CmsLocalSource(context)
            )
            this.cmsRepository = cmsRepository
        }
        return cmsRepository
    }

    /**
     * Lazily builds the core repository. CoreStorage takes no context; only CoreApi gets the
     * Context given on first use.
     */
    protected fun getCoreRepository(context: Context): CoreRepository {
        var coreRepository: CoreRepository? = coreRepository
        if (coreRepository == null) {
            coreRepository = CoreRepository(CoreStorage(), CoreApi(context, SdkVersionConfig))
            this.coreRepository = coreRepository
        }
        return coreRepository
    }

    /**
     * The URL read from resources is passed as the second argument of the CMS call, next to the
     * selected facility id and the fetch flag.
     */
    override fun getEquipmentAvailabilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentCategory>>> {
        val responseType: String = context.getString(R.string.mywellness_facility_url)
        return getCmsRepository(context).getEquipmentAvailabilities(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            responseType,
            forceFetch
        )
    }

    /**
     * Maps one tile to the fragment that renders it, keyed on the tile's type string. It returns
     * null for unknown types and for instruction tiles the user has already dismissed. The caller
     * drops nulls, so such tiles simply do not appear. Most branches copy the tile's own texts and
     * image into the fragment. ThirdParties, Outdoor and GetTrainingProgram use fixed string and
     * drawable resources instead. For Service, the tile URL is split on semicolons, so "a;b"
     * becomes the list ["a", "b"].
     */
    @SuppressLint("WrongThread")
    override fun getFacilityAreaFragment(context: Context, tile: FacilityAreaTile): BaseFragment<*>? {
        Log.d("DefaultFacilityArea", tile.toString())
        when (tile.getType()) {
            "Service" -> return PictureInfoFragment3.newInstance(
                tile.getTitle(),
                tile.getSubtitle(),
                tile.getDescription(),
                tile.getImageUrl(),
                tile.getUrl().split(";")
            )

            "ThirdParties" -> return RowInfoFragment.create(
                tile.getType(),
                context.getString(R.string.facilityarea_thirdParties_title),
                context.getString(R.string.facilityarea_thirdParties_subtitle),
                R.drawable.ic_icon_connect
            )

            "Outdoor" -> return RowInfoFragment.create(
                tile.getType(),
                context.getString(R.string.facilityarea_trackoutdoor_title),
                context.getString(R.string.facilityarea_trackoutdoor_description),
                R.drawable.ic_icon_tracking
            )

            "SolnotorApp" -> return FacilityAreaTileFragment.create(
                tile.getTitle(), tile.getSubtitle(),
                tile.getDescription(), tile.getImageUrl(), tile.getUrl()
            )

            "PromotionalPictures" -> return PromotionalPicturesFragment.Factory.newInstance(
                tile.getPictureUrl()
            )

            "BuySolnotor" -> return PictureInfoFragment2.create(
                tile.getTitle(), tile.getSubtitle(), tile.getDescription(), tile.getImageUrl(), "", ""
            )

            "VideoOnDemand" -> return VodTileFragment.create(
                tile.getTitle(), tile.getSubtitle(),
                tile.getDescription(), tile.getImageUrl(), tile.getUrl()
            )

            "Membership" -> return MembershipFragment.newInstance(
                tile.getTitle(), tile.getSubtitle(),
                tile.getDescription(), tile.getImageUrl()
            )

            "MemberPortal" -> return MemberPortalFragment.newInstance(
                tile.getType(),
                tile.getUrl(),
                tile.getTitle(),
                tile.getSubtitle(),
                tile.getDescription(),
                tile.getImageUrl(),
                "TYPE_AUTH_SIMPLE"
            )

            "SuggestedPrograms" -> return SuggestedProgramsFragment()
            "Leaderboard" -> return LeaderboardFragment()
            "Challenges" -> return SuggestedChallengesFragment()
            "WorkoutOfTheDay" -> return WorkoutOfDayFragment.newInstance(
                tile.getTitle()
            )

            "ClassTimetable" -> return ClassTimetableFragment.newInstance(
                tile.getTitle(), tile.getSubtitle(),
                tile.getDescription(), tile.getImageUrl()
            )

            "HomeRevolution" -> return HomeRevolutionFragment.newInstance(
                tile.getTitle(), tile.getSubtitle(),
                tile.getDescription(), tile.getImageUrl(), tile.getUrl(), tile.getIcon()
            )

            "SuggestedClasses" -> return FeaturedClassesFragment()
            "EquipmentAvailability" -> return EquipmentAvailabilityFragment()
            "AppLauncher" -> return PromoFragment.newInstance(
                tile.getType(),
                tile.getTitle(),
                tile.getSubtitle(),
                tile.getDescription(),
                tile.getImageUrl(),
                tile.getUrl()
            )

            "AlsaFen" -> return ThirdPartyAccessFragment.create(
                tile.getTitle(), tile.getSubtitle(),
                tile.getDescription(), tile.getImageUrl(), tile.getExtra()
            )

            "GetTrainingProgram" -> return PictureInfoFragment.newInstance(
                tile.getType(),
                context.getString(R.string.get_training_program),
                context.getString(R.string.get_training_program_description),
                R.drawable.img_get_training_program,
                context.getString(R.string.get_training_program_action)
            )

            "MovergyInstructions" -> return if (!AppPreferences.getInstance(context).hasSeen("MovergyInstructions")) InfoActionFragment.create(
                tile.getType(),
                context.getString(R.string.tutorial_facilityarea_movergy_title),
                context.getString(R.string.tutorial_facilityarea_movergy_message),
                R.drawable.ic_movergy_logo_color
            ) else null

            "MovesInstructions" -> return if (!AppPreferences.getInstance(context).hasSeen("MovesInstructions")) InfoActionFragment.create(
                tile.getType(),
                context.getString(R.string.moves_instruction_title_1),
                context.getString(R.string.tutorial_facilityarea_moves_message),
                R.drawable.ic_moves_logo_color
            ) else null

            "Custom" -> {
                // Custom tiles pass their type string as the fragment id, which later comes back
                // to the click handlers.
                val id: String = tile.getType()
                val title: String = tile.getTitle()
                val subtitle: String = tile.getSubtitle()
                val description: String = tile.getDescription()
                val url: String = tile.getImageUrl()
                val webViewUrl: String = tile.getUrl()
                // The sub-kind comes from the auth type. "Survey" gives a survey fragment and
                // "Measurement" gives a picture fragment that also gets the web URL. Anything else
                // becomes a member portal, with SSO authentication only when the auth type is
                // "MWAuthUrl".
                return if ("Survey" == tile.getAuthType()) SurveyFragment.newInstance(
                    id,
                    title,
                    subtitle,
                    description,
                    url
                ) else if ("Measurement" == tile.getAuthType()) InfoPictureFragment.newInstance(
                    id,
                    title,
                    subtitle,
                    description,
                    url,
                    webViewUrl
                ) else MemberPortalFragment.newInstance(
                    id,
                    webViewUrl,
                    title,
                    subtitle,
                    description,
                    url,
                    if (tile.getAuthType() == "MWAuthUrl") "TYPE_AUTH_SSO" else "TYPE_AUTH_NONE"
                )
            }

            "BarcodeCheckIn" -> return BarcodeCheckinFragment.newInstance(
                tile.getSubtitle(),
                tile.getDescription(), tile.getUrl()
            )

            else -> {}
        }
        // Only reached through the else branch; every matched type returns earlier, including the
        // instruction tiles whose null is intentional.
        Log.e(
            "FacilityArea",
            "unable to convert the " + tile + " into Fragment, please fix this error and don't come back to this point you fucker"
        )
        return null
    }

    /**
     * Callers observe this before or after loadFacilityAreaTiles; the holder is the same instance
     * for the object's life.
     */
    override fun getFacilityAreaTiles(): LiveData<Resource<List<BaseFragment<*>>>> {
        return facilityAreaTilesData
    }

    /**
     * Exposes the unconverted tiles, for example so callers can inspect types without building
     * fragments.
     */
    override fun getFacilityAreaTilesInfo(): LiveData<Resource<List<FacilityAreaTile>>> {
        return facilityAreaTilesInfo
    }

    /**
     * Lazily builds the facility repository. Both the service and the storage get the application
     * context, so the cached instance does not keep an activity alive.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        var facilityRepository: FacilityRepository? = facilityRepository
        if (facilityRepository == null) {
            facilityRepository = FacilityRepository(
                FacilityService(context.getApplicationContext(), SdkVersionConfig),
                FacilityStorage(context.getApplicationContext())
            )
            this.facilityRepository = facilityRepository
        }
        return facilityRepository
    }

    /**
     * Featured classes come from the facility repository's list-items call for the currently
     * selected facility.
     */
    override fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>> {
        return getFacilityRepository(context).getFacilityListItems(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            forceFetch
        )
    }

    /**
     * The leaderboard LiveData is the result of the user repository's facility settings call for
     * the selected facility.
     */
    override fun getLeaderboard(context: Context, forceFetch: Boolean): LiveData<Resource<Leaderboard>> {
        return getUserRepository(context).getFacilitySettings(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            forceFetch
        )
    }

    /**
     * Challenges are fetched through the user repository, keyed by the selected facility id.
     */
    override fun getSuggestedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<Challenge>>> {
        return getUserRepository(
            context
        ).getFacilityChallenges(AnalyticsTracker.SELECTED_FACILITY_ID, forceFetch)
    }

    /**
     * Suggested training programs come from the training repository for the selected facility;
     * forceFetch is passed through unchanged.
     */
    override fun getSuggestedPrograms(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<TrainingProgram>>> {
        return getTrainingProgramRepository(context).loadSuggestedTrainingPrograms(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            forceFetch
        )
    }

    /**
     * Builds a coroutine LiveData that runs on the IO dispatcher once it has an active observer.
     * It emits a single value: the core repository's access-link result for the selected facility.
     */
    override fun getTgAppAccessLinkByFacility(context: Context): LiveData<Resource<String?>> {
        return liveData<Resource<String?>>(Dispatchers.IO)
        {
            // The facility id is read when the block runs, not when this method is called, so a
            // facility change in between is picked up.
            val getAccessLink = getCoreRepository(context).getAccessLink(AnalyticsTracker.SELECTED_FACILITY_ID)
            emit(getAccessLink)
        }
    }

    /**
     * Lazily builds the training repository from program storage and the training API, both given
     * the first caller's Context.
     */
    protected fun getTrainingProgramRepository(context: Context): TrainingRepository {
        var trainingProgramRepository: TrainingRepository? = trainingProgramRepository
        if (trainingProgramRepository == null) {
            trainingProgramRepository = TrainingRepository(
                TrainingProgramStorage(context),
                TrainingProgramApi(context, SdkVersionConfig)
            )
            this.trainingProgramRepository = trainingProgramRepository
        }
        return trainingProgramRepository
    }

    /**
     * Lazily builds the user repository. Preferences, storage and API get the application context,
     * but the repository itself also receives the raw Context from the first call.
     */
    protected fun getUserRepository(context: Context): UserRepository {
        var userRepository: UserRepository? = userRepository
        if (userRepository == null) {
            userRepository = UserRepository(
                context,
                AppPreferences.getInstance(context.getApplicationContext()),
                UserStorage(context.getApplicationContext()),
                ApiClient(context.getApplicationContext(), SdkVersionConfig)
            )
            this.userRepository = userRepository
        }
        return userRepository
    }

    /**
     * Workouts of the day are requested for today's partition date, computed from the clock on
     * every call, so a call after midnight asks for the new day.
     */
    override fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<Wod>>> {
        return getFacilityRepository(context).getFacilityItemsByDate(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            toPartitionDate(Date()),
            forceFetch
        )
    }

    /**
     * Starts a tile load and routes its result into both holders. The merged source is attached to
     * facilityAreaTilesData as a mediator source. The callback detaches it after the first success
     * or error, so later emissions of that source are ignored. Loading states only reach the
     * fragment holder.
     */
    override fun loadFacilityAreaTiles(context: Context, fetch: Boolean) {
        val source: LiveData<Resource<List<FacilityAreaTile>>> = getUserRepository(context).getMergedFacilityUserActions(
            AnalyticsTracker.SELECTED_FACILITY_ID,
            AnalyticsTracker.DEFAULT_FETCH,
            fetch
        )
        // Adding the source makes the mediator observe it only while facilityAreaTilesData itself
        // has an active observer; without one, the callbacks do not run.
        facilityAreaTilesData.addSource(
            source,
            object : ResultCallback<List<FacilityAreaTile>>()
            {
                override fun onSuccess(result: List<FacilityAreaTile>) {
                    // Removing the source first keeps one load from posting twice if the
                    // repository emits again.
                    facilityAreaTilesData.removeSource(source)
                    facilityAreaTilesInfo.postValue(Resource.success(result))
                    facilityAreaTilesData.postValue(Resource.success(buildTileFragments(result)))
                }

                override fun onError(result: List<FacilityAreaTile>?, message: String) {
                    facilityAreaTilesData.removeSource(source)
                    // The tile holder keeps the error message and any partial tiles, so callers
                    // can still see what was returned.
                    facilityAreaTilesInfo.postValue(Resource.error(message, result))
                    // The fragment holder gets an error with an empty message. It still carries
                    // fragments built from partial tiles, or an empty list when the result is
                    // null.
                    facilityAreaTilesData.postValue(
                        Resource.error(
                            "",
                            if (result != null) buildTileFragments(result) else ArrayList<BaseFragment<*>>()
                        )
                    )
                }

                // postValue is used throughout, so values may arrive from a background thread;
                // consecutive posts before the main thread runs keep only the last.
                override fun onLoading() {
                    facilityAreaTilesData.postValue(Resource.loading())
                }

                // Converts tiles in order, skips nulls and adds spacers. For tiles [A, Promo, B]
                // the result is [A, Promo, Spacer, B, Spacer]. With Promo first it is [Promo, B,
                // Spacer]. With no Promo, indexOfFirst gives -1 and only the trailing spacer is
                // added. An empty tile list yields just one spacer.
                private fun buildTileFragments(result: List<FacilityAreaTile>): List<BaseFragment<*>> {
                    val result1: MutableList<BaseFragment<*>> = ArrayList<BaseFragment<*>>()
                    for (tile: FacilityAreaTile in result) {
                        val fragment: BaseFragment<*>? = getFacilityAreaFragment(context, tile)
                        if (fragment != null) {
                            if (result1.isEmpty()) {
                                fragment.setFirst(false)
                            }
                        }
                        if (fragment != null) {
                            result1.add(fragment)
                        }
                    }
                    // A spacer follows the promotional pictures tile (unless it is first) and ends the list
                    val index: Int = result1.indexOfFirst({ it  -> it is PromotionalPicturesFragment })
                    // A zero index means the promotional pictures lead the list, so no spacer is
                    // inserted after them.
                    if (index > 0) {
                        result1.add(index + 1, SpacerFragment())
                    }
                    result1.add(SpacerFragment())
                    return result1
                }
            })
    }

    /**
     * Opens the class calendar with the tile title; the subtitle is not forwarded.
     */
    override fun onClassTimetableClicked(activity: FragmentActivity, title: String, subtitle: String?) {
        activity.startActivity(CalendarEventsActivity.createIntent(activity, title))
    }

    override fun onCreate(context: Context) {}

    /**
     * Handles an incoming link by opening the join screen for the facility named in its facilityId
     * query parameter. A null uri or a missing parameter starts nothing.
     */
    override fun onDynamicLinkAvailable(context: Context, uri: Uri?) {
        val facilityId: String? = uri?.getQueryParameter("facilityId")
        if (facilityId != null) {
            context.startActivity(
                JoinFacilityActivity.createIntent(
                    context,
                    facilityId,
                    R.drawable.ic_round_close
                )
            )
        }
    }

    /**
     * Logs the tap, then picks a destination. A selected facility in the non-custom app opens that
     * facility's info screen; every other case opens the facility finder map.
     */
    override fun onFacilityTitleClicked(context: Context) {
        Analytics.getInstance().trackEvent("tappedOnFacilitySelector")
        if (AnalyticsTracker.hasSelectedFacility() && !AnalyticsTracker.isCustomApp()) {
            context.startActivity(
                FacilityLocatorInfoActivity.IntentFactory.createIntent(
                    context,
                    AnalyticsTracker.SELECTED_FACILITY_ID
                )
            )
        } else {
            context.startActivity(FindFacilityMapActivity.createIntent(context, false))
        }
    }

    /**
     * Matches the ids produced by the two instruction tiles and opens the matching explanation
     * screen with its own texts and image; any other id is ignored.
     */
    override fun onInfoActionClicked(context: Context, id: String) {
        if (id == "MovergyInstructions") {
            Analytics.getInstance().trackEvent("viewMovergyMeaning")
            context.startActivity(
                DiscoverActivity.createIntent(
                    context,
                    R.string.discover_movergy_title,
                    R.string.discover_movergy_message,
                    R.drawable.main_movergy_gas_030,
                    "Movergy"
                )
            )
        } else if (id == "MovesInstructions") {
            Analytics.getInstance().trackEvent("viewMovesMeaning")
            context.startActivity(
                DiscoverActivity.createIntent(
                    context,
                    R.string.discover_moves_title,
                    R.string.discover_moves_message,
                    R.drawable.main_move_030,
                    "Moves"
                )
            )
        }
    }

    /**
     * Marks the instruction as seen, which makes getFacilityAreaFragment return null for it from
     * then on.
     */
    override fun onInfoActionDismissClicked(context: Context, id: String) {
        if (id == "MovergyInstructions") {
            Analytics.getInstance().trackEvent("closeMovergyMeaning")
            AppPreferences.getInstance(context).setSeen("MovergyInstructions", true)
        } else if (id == "MovesInstructions") {
            Analytics.getInstance().trackEvent("closeMovesMeaning")
            AppPreferences.getInstance(context).setSeen("MovesInstructions", true)
        }
        // Reloading rebuilds the fragment list without the dismissed tile. The reload runs for
        // every id, including ones that match neither branch.
        loadFacilityAreaTiles(context)
    }

    /**
     * Ids come from the RowInfo and PictureInfo tiles built in getFacilityAreaFragment. For
     * GetTrainingProgram, it observes whether the selected facility has user actions, bound to the
     * activity's lifecycle, and lets WizardLaunchCallback decide what to open.
     */
    @SuppressLint("StaticFieldLeak")
    override fun onInfoFragmentClicked(fragmentActivity: FragmentActivity, id: String) {
        when (id) {
            "ThirdParties" -> {
                Analytics.getInstance().trackEvent("viewThirdParty")
                ThirdPartiesActivity.start(fragmentActivity)
            }
            "Outdoor" -> {
                Analytics.getInstance().trackEvent("trackOutdoor")
                fragmentActivity.openOutdoor()
            }
            "GetTrainingProgram" -> getUserRepository(fragmentActivity).hasFacilityUserActions(
                AnalyticsTracker.SELECTED_FACILITY_ID
            )
                .observe(
                    fragmentActivity,
                    WizardLaunchCallback(fragmentActivity)
                )
        }
    }

    /**
     * Both promotional picture handlers open the selected facility's info screen; neither depends
     * on which picture was tapped.
     */
    override fun onPromotionalPicturesClicked(context: Context, image: String) {
        context.startActivity(
            FacilityLocatorInfoActivity.IntentFactory.createIntent(
                context,
                AnalyticsTracker.SELECTED_FACILITY_ID
            )
        )
    }

    override fun onPromotionalPicturesInfoClicked(context: Context) {
        context.startActivity(
            FacilityLocatorInfoActivity.IntentFactory.createIntent(
                context,
                AnalyticsTracker.SELECTED_FACILITY_ID
            )
        )
    }

    override fun onRefresh(context: Context) {
    }

    /**
     * Shows the bottom sheet on the activity's support fragment manager under a fixed tag, built
     * from the texts and facility id passed in.
     */
    override fun onAlsaFenClicked(
        fragmentActivity: FragmentActivity,
        title: String,
        description: String,
        facilityId: String
    ) {
        AlsaFenDialog.newInstance(title, description, facilityId).show(
            fragmentActivity.getSupportFragmentManager(),
            "AlsaFenBottomSheetDialogFragment"
        )
    }

    /**
     * Observer for the training-program check. On success it acts on the boolean; the activity it
     * holds is the one that started the observation.
     */
    class WizardLaunchCallback constructor(private val fragmentActivity: FragmentActivity) :
        ResultCallback<Boolean>() {
        override fun onSuccess(result: Boolean) {
            handleResult(result)
        }

        /**
         * True starts the program wizard. False hands the activity to
         * AnalyticsTracker.selectFacility with an empty id, so the activity must be a BaseActivity
         * or the cast throws.
         */
        fun handleResult(result: Boolean) {
            if (result) {
                fragmentActivity.startActivity(Intent(fragmentActivity, WizardActivity::class.java))
            } else {
                AnalyticsTracker.selectFacility(fragmentActivity as BaseActivity, "")
            }
        }
    }
}
