package com.solnotor.mywellness.v2.features.home.facilityarea.data

import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram

import model.FeaturedClass
import model.Wod

import usermodel.FacilityAreaTile as FacilityAreaTileInfo
import usermodel.Leaderboard

import resource.Resource

import app.reflection.registry.FeatureModule

import app.equipment2.EquipmentCategory

import base.BaseFragment

import resource.Resource as Response

/**
 * Most getters take forceFetch: false may use the cached version and true asks the API. The result
 * is wrapped in Resource inside LiveData, so callers observe it rather than receive a value.
 * loadFacilityAreaTiles defaults forceFetch to false, so a plain call may be served from cache.
 * getTgAppAccessLinkByFacility may yield a null link, and onDynamicLinkAvailable may get a null
 * Uri, so implementations must handle both. onClassTimetableClicked, onAlsaFenClicked
 * and onInfoFragmentClicked take FragmentActivity instead of Context, so they cannot be given a plain Context.
 */
interface FacilityAreaInterface : FeatureModule {
    /**
     * Gets a list of all the tiles base fragment to add into FacilityArea
     *
     * @return the LiveData of the fragments to add
     */
    fun getFacilityAreaTiles(): LiveData<Resource<List<BaseFragment<*>>>>

    /**
     * Returns the tile fragment for one FacilityAreaTileInfo, the element type that
     * getFacilityAreaTilesInfo lists.
     */
    fun getFacilityAreaFragment(context: Context, tile: FacilityAreaTileInfo): BaseFragment<*>?

    /**
     * Gets a list of all the tiles info available to the user
     *
     * @return the LiveData of the tiles info
     */
    fun getFacilityAreaTilesInfo(): LiveData<Resource<List<FacilityAreaTileInfo>>>

    /**
     * Get a list of featured classes
     *
     * @param context given context
     * @param forceFetch if we need to force fetch the data from the API instead of the cached version
     * @return the liveData of {@link List<FeaturedClass>}
     */
    fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>>

    /**
     * Get a list of the Wods
     *
     * @param context given context
     * @param forceFetch if we need to force fetch the data from the API instead of the cached version
     * @return the liveData of {@link List<Wod>}
     */
    fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<Wod>>>

    /**
     * Get a list of available equipment
     *
     * @param context given context
     * @param forceFetch if we need to force fetch the data from the API instead of the cached version
     * @return the liveData of {@link List<EquipmentCategory>}
     */
    fun getEquipmentAvailabilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentCategory>>>

    /**
     * Get a list of suggested training programs
     *
     * @param context given context
     * @param forceFetch if we need to force fetch the data from the API instead of the cached version
     * @return the liveData of {@link List<TrainingProgram>}
     */
    fun getSuggestedPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<List<TrainingProgram>>>

    /**
     * Get a list of suggested challenges
     *
     * @param context given context
     * @param forceFetch if we need to force fetch the data from the API instead of the cached version
     * @return the liveData of {@link List<Challenge>}
     */
    fun getSuggestedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<Challenge>>>

    /**
     * Get the leaderboard.
     *
     * @param context given context
     * @param forceFetch if we need to force fetch the data from the API instead of the cached version
     * @return the liveData of {@link Leaderboard}
     */
    fun getLeaderboard(context: Context, forceFetch: Boolean): LiveData<Resource<Leaderboard>>

    /**
     * Load the facility area tiles
     *
     * @param forceFetch force the fetching to bypass the cache
     */
    fun loadFacilityAreaTiles(context: Context, forceFetch: Boolean = false)

    /**
     * Refresh the facility tile
     *
     * @param context the context to use
     */
    fun onRefresh(context: Context)

    /**
     * Called when the facility title is clicked
     *
     * @param context the context to use
     */
    fun onFacilityTitleClicked(context: Context)

    /**
     * Open the class timetable
     *
     * @param context the context to use
     * @param title the header title
     * @param subtitle the class type the tile names, if any
     */
    fun onClassTimetableClicked(context: FragmentActivity, title: String, subtitle: String?)

    /**
     * Get the app access link related to the selected facility
     *
     * @param context the context to use
     */
    fun getTgAppAccessLinkByFacility(context: Context): LiveData<Response<String?>>

    /**
     * Opens a third party access code
     *
     * @param context the activity to use
     */
    fun onAlsaFenClicked(context: FragmentActivity, forcedFacilityId: String, facilityLogoUrl: String, facilityName: String)

    /**
     * Opens the promotional pictures of a facility
     *
     * @param context the context to use
     * @param forcedFacilityId the facility id
     */
    fun onPromotionalPicturesClicked(context: Context, forcedFacilityId: String)

    /**
     * Opens the promotional pictures info screen
     *
     * @param context the context to use
     */
    fun onPromotionalPicturesInfoClicked(context: Context)

    /**
     * Open the info fragment for the selected card
     *
     * @param fragmentActivity the activity to use
     * @param fragmentType the id of the fragment
     */
    fun onInfoFragmentClicked(fragmentActivity: FragmentActivity, fragmentType: String)

    /**
     * Opens the action associated to a card
     *
     * @param context the context to use
     * @param fragmentType the id of the fragment
     */
    fun onInfoActionClicked(context: Context, fragmentType: String)

    /**
     * User denied or deleted the action
     *
     * @param context the context to use
     * @param fragmentType the id of the fragment
     */
    fun onInfoActionDismissClicked(context: Context, fragmentType: String)

    /**
     * Callback function to notify interested entities of the dynamic link availability
     *
     * @param context         the context to use
     * @param deeplinkPayload the payload available
     */
    fun onDynamicLinkAvailable(context: Context, deeplinkPayload: Uri?)

    /**
     * Restated from FeatureModule, so every facility area module must implement it.
     */
    override fun onCreate(context: Context)
}
