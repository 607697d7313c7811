package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.content.Context

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.challenges.model.UserChallenge
import com.solnotor.mywellness.sdk.android.challenges.model.UserClosedChallenge
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramList

import entities.Coach

import model.CalendarEventGroup as UpcomingEvents

import resource.Resource

import app.reflection.registry.FeatureModule

import app.mymovement.BaseMyMovementFragment

@Keep
interface MyMovementInterface : FeatureModule {
    /**
     * Plain string ids. Any code comparing against them breaks if a value changes, so keep them
     * stable.
     */
    companion object {
        const val TRAINING_PROGRAMS = "trainingPrograms"
        const val CHALLENGES = "challenges"
        const val ADD_RESULTS = "addResults"
        const val SPACE = "space"
        const val COACH = "coach"
        const val NEXT_CLASSES = "nextClasses"
        const val DIY = "diy"
    }

    /**
     * Sections displayed in the upcoming events
     *
     * @param id id it identify a certain tile
     * @param name section name
     */
    data class UpcomingSection(val id: String, val name: String)

    /**
     * Gets a list of all the tiles base fragment to add into MyMovement
     *
     * @return the LiveData of the fragments to add
     */
    fun getMyMovementTiles() : LiveData<Resource<List<BaseMyMovementFragment<*>>>>

    /**
     * Get the Fragment related to a specific tile
     *
     * @param context the context
     * @param tile the id of the tile
     * @return the Fragment
     */
    fun getMyMovementFragment(context: Context, tile: String): BaseMyMovementFragment<*>

    /**
     * Unlike loadFacilityAreaTiles, this takes no forceFetch flag.
     */
    fun loadMyMovementTiles(context: Context)

    /**
     * Get a list of upcoming classes (not in waiting)
     *
     * @param context to inflate the resources
     * @param forceFetch if force a fetch from the API retrieving the data live
     * @return the liveData of the upcoming classes [UpcomingEvents]
     */
    fun getNextClasses(context: Context, forceFetch: Boolean): LiveData<Resource<UpcomingEvents>>

    /**
     * Get a list of upcoming bookings (only in waiting)
     *
     * @param context to inflate the resources
     * @param forceFetch if force a fetch from the API retrieving the data live
     * @return the liveData of the upcoming bookings [UpcomingEvents]
     */
    fun getNextClassesInWaitingList(context: Context, forceFetch: Boolean): LiveData<Resource<UpcomingEvents>>

    /**
     * Get a list of upcoming services
     *
     * @param context to inflate the resources
     * @param forceFetch if force a fetch from the API retrieving the data live
     * @return the liveData of the upcoming services [UpcomingEvents]
     */
    fun getNextServices(context: Context, forceFetch: Boolean): LiveData<Resource<UpcomingEvents>>

    /**
     * Fetch the next tasks
     *
     * @param context to inflate the resources
     * @param forceFetch if force a fetch from the API retrieving the data live
     * @return the liveData of the upcoming tasks [List<UserTask>]
     */
    fun getNextTasks(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserTask>>>

    /**
     * Returns all the coaches available for the user
     *
     * @return the liveData of list of coaches
     */
    fun getCoaches(context: Context, forceFetch: Boolean): LiveData<Resource<List<Coach>>>

    /**
     * Get a list of available training programs
     *
     * @param context the context
     * @param forceFetch if force a fetch from the API retrieving the data live
     * @return the liveData of the training programs list
     */
    fun getTrainingPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<TrainingProgramList>>

    /**
     * Get the user challenges
     *
     * @param context to get the resources
     * @return the liveData containing the challenges
     */
    fun getUserChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserChallenge>>>

    /**
     * Get the user closed challenges
     *
     * @param context to get the resources
     * @return the liveData containing the closed challenges
     */
    fun getUserClosedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<UserClosedChallenge>>>

    /**
     * Get the icons shown in the MyMovement toolbar
     *
     * @return the toolbar icons in order
     */
    fun getMyMovementToolbarIcon(): List<Pair<Int, Int>>

    /**
     * Selected item changed
     *
     * @param selectedPosition the index of the selection
     */
    fun onMyMovementToolbarIconClicked(selectedPosition: Int)

    /**
     * Get the upcoming sections
     *
     * @param context to inflate the resources
     * @param forceFetch if we have to force fetch the data
     * @return the liveData containing the upcoming sections
     */
    fun getUpcomingSections(context: Context, forceFetch: Boolean): LiveData<Resource<List<UpcomingSection>>>

    /**
     * Get a list of sections that needs to update their value
     *
     * @return a list of identifier of the sections that need an update
     */
    fun getUpcomingSectionChanges(): List<String>?

    /**
     * Get the fragment of a section
     *
     * @param section object identifying a certain section
     * @return a new fragment of the section
     */
    fun getUpcomingSectionFragment(section : UpcomingSection?) : Fragment?

    /**
     * Get the number of messages in the specified channel
     *
     * @param context the context
     * @param channel channel you are calling
     * @return the liveData with the resource of the unread messages [UnreadMessage]
     */
    fun getUnreadMessageCount(context: Context, channel: String?, facilityId: String? = null): LiveData<Resource<List<UnreadMessage>>>

    /**
     * Show info about a card [BaseMyMovementFragment]
     *
     * @param fragmentActivity the activity to open the fragment
     * @param cardType the card type id
     */
    fun onInfoFragmentClicked(fragmentActivity: FragmentActivity, cardType: String)

    /**
     * Restated from FeatureModule. Every MyMovement module must implement it, even with an empty
     * body.
     */
    override fun onCreate(context: Context)
}
