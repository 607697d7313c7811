/*
 * Gives screens one ViewModel through which user, facility and activity data is requested as
 * LiveData of Resource values. A UserRepository and a FacilityRepository are each built lazily
 * from the application context on the first call that needs them, kept in fields, and dropped in
 * onCleared. Almost every public method takes a Context only so that a repository can be built,
 * then returns that repository's LiveData unchanged; getFacilityInterface asks
 * InterfaceRegistry.factory instead. Subclasses reach the same instances through the protected
 * getters.
 */
package app.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource
import app.results.model.ChartEntry
import app.results.model.EventDetails
import app.event.model.EventReview
import app.event.model.EventSchedule
import tracking.ExerciseResult
import app.facility2.FacilityService
import preferences.AppPreferences
import app.reflection.registry.InterfaceRegistry
import app.sync.UserRepository
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricData
import entities.TimeZoneInfo
import coaching.CoachingSummary as CoachingData
import model.LanguageInfo
import api.ApiClient
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.common.model.BodyMeasures
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import com.solnotor.mywellness.sdk.android.core.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import facility.FacilityRepository
import java.util.Date

open class RepositoryViewModel : ViewModel() {
    /**
     * Null until the first getRepository call and again after onCleared; the next call then builds
     * a new instance.
     */
    private var repository: UserRepository? = null
    /**
     * Same lifecycle as repository, managed by getFacilityRepository.
     */
    private var facilityRepository: FacilityRepository? = null

    private val challengeState = MutableLiveData<Challenge>()

    /**
     * Use to init the repository object
     */
    protected fun getRepository(context: Context): UserRepository {
        // Only the Context of the call that finds the field null is used; contexts passed to later
        // calls are ignored while the instance lives.
        if (repository == null) {
            synchronized(this) {
                // The application context is used so the repository held here does not keep the
                // caller's Activity or Fragment alive.
                val appContext = context.applicationContext
                val appPref = AppPreferences.getInstance(appContext)
                val userStorage = UserStorage(appContext)
                // The repository gets the preferences singleton, a UserStorage and an ApiClient
                // configured with SdkVersionConfig.instance, all on the same application context.
                repository = UserRepository(
                    appContext,
                    appPref,
                    userStorage,
                    ApiClient(
                        appContext,
                        SdkVersionConfig.instance
                    )
                )
            }
        }
        // Non-null here because the block above assigns it whenever it was null.
        return repository!!
    }

    fun getCalendarEventStatus(
        context: Context,
        partitionDate: Int,
        calendarEventId: String
    ): LiveData<Resource<Boolean>>{
        // The Boolean comes from the repository's isEventRated for this partition date and event
        // id.
        return getRepository(context).isEventRated(partitionDate,calendarEventId)
    }

    /**
     * Simple getter of the FacilityInterface
     *
     */
    fun getFacilityInterface(context: Context): FacilityInterface?{
        // Looked up through InterfaceRegistry on every call rather than cached like the
        // repositories, and may be null.
        return InterfaceRegistry.factory.getFacilityInterface(context)
    }

    fun leaveFacility(context: Context,facilityId: String,delete:Boolean): LiveData<Resource<Boolean>>{
        return getRepository(context).leaveFacility(facilityId,delete)
    }

    fun updatePrivacy(context: Context,facilityId: String,userPrivacyMap:Map<String,Boolean>):LiveData<Resource<Boolean>>{
        return getRepository(context).updateFacilityUserPrivacyPolicy(facilityId,userPrivacyMap)
    }

    /**
     * validateBirthdate calls this with the default null pictureUri.
     */
    fun updateProfile(context: Context,profile: UserProfile,pictureUri:Uri?=null): LiveData<Resource<Boolean>> {
        return getRepository(context).updateProfile(profile,pictureUri)
    }

    /**
     * Sends the BodyMeasures as given; the overload below builds one from a profile.
     */
    fun updateUserHeight(context: Context,property: BodyMeasures):LiveData<Resource<String?>>{
        return getRepository(context).updateUserHeight(property)
    }

    /** The profile's height (cm), sent as the height update. */
    fun updateUserHeight(context: Context, measures: UserProfile.BodyMeasures): LiveData<Resource<String?>> =
        updateUserHeight(context, BodyMeasures().apply {
            // Property and unit are fixed, so the value must already be in centimetres; for
            // example, a profile height of 180 goes out as UserHeight, 180, Cm.
            physicalProperty = PhysicalPropertyTypes.UserHeight
            measureUnit = MeasurementUnitTypes.Cm
            value = measures.height
        })

    /** Saves the profile with its birth date; the service refuses one it does not accept. */
    fun validateBirthdate(context: Context, profile: UserProfile): LiveData<Resource<Boolean>> = updateProfile(context, profile)

    /**
     * Nulling both fields means any later getter call on this instance builds fresh repositories.
     */
    override fun onCleared() {
        repository = null
        facilityRepository = null
        InterfaceRegistry.factory.getFacilityName()
    }

    fun deleteTrackedActivity(context: Context,performedPhysicalActivityId:String):LiveData<Resource<Boolean>>{
        return getRepository(context).deleteTrackedActivity(performedPhysicalActivityId)
    }

    fun getActivities(
        context: Context,
        start: Date,
        end: Date,
        forceFetch: Boolean = false
    ):LiveData<Resource<List<Activity>>> {
        // forceFetch defaults to false and is passed through unchanged, as in getActivity,
        // getTrackingActivity and getUserProfile.
        return getRepository(context).getActivities(start,end,forceFetch)
    }

    fun getActivity(
        context: Context,
        id: String,
        partitionDate: Int,
        forceFetch: Boolean = false
    ):LiveData<Resource<Activity>> {
        return getRepository(context).getActivity(id,partitionDate,forceFetch)
    }

    fun getLanguages(
        context: Context
    ): LiveData<Resource<List<LanguageInfo>>>{
        return getRepository(context).getLanguages()
    }

    fun getTimeZones(
        context: Context
    ): LiveData<Resource<List<TimeZoneInfo>>>{
        return getRepository(context).getTimeZones()
    }

    /**
     * Unlike getFacilityUserPrivacyPolicy, this goes through the facility repository, not the user one.
     */
    fun getFacilityPrivacyPolicy(
        context: Context,
        facilityId: String
    ): LiveData<Resource<FacilitySettings>> {
        return getFacilityRepository(context).getFacilityPrivacyPolicy(facilityId)
    }

    /**
     * Use to init the repository object
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        // Same lazy pattern as getRepository: built once from the application context with a
        // FacilityService and a FacilityStorage, then reused until onCleared.
        if (facilityRepository == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                facilityRepository = FacilityRepository(
                    FacilityService(
                        appContext,
                        SdkVersionConfig.instance
                    ),
                    FacilityStorage(appContext)
                )
            }
        }
        return facilityRepository!!
    }

    fun getFacilityUserPrivacyPolicy(
        context: Context,
        facilityId: String
    ): LiveData<Resource<FacilityInfo>>{
        // Uses the user repository, and its result is FacilityInfo, not the FacilitySettings
        // returned by getFacilityPrivacyPolicy.
        return getRepository(context).getFacilityUserPrivacyPolicy(facilityId)
    }

    fun getBiometricData(
        context: Context,
        type: BiometricTypes,
    ): LiveData<Resource<BiometricData>>{
        // Backed by the repository's getLastBiometricsMeasurement2 for the requested type.
        return getRepository(context).getLastBiometricsMeasurement2(type)
    }

    fun getFacilityDetails(
        context: Context,
        facilityId: String,
    ): LiveData<Resource<FacilityDetails>>{
        // Backed by the repository's getMembershipData for this facility id.
        return getRepository(context).getMembershipData(facilityId)
    }

    fun getOutdoorActivity(
        context: Context,
        id: String
    ): LiveData<Resource<EventDetails>> {
        // This and the next three getters call the repository's methods with the 2 suffix, each
        // with the same id, and differ only in result type.
        return getRepository(context).getOutdoorActivity2(id)
    }

    fun getOutdoorGpsPoints(
        context: Context,
        id: String
    ): LiveData<Resource<List<ChartEntry>>> {
        return getRepository(context).getOutdoorGpsPoints2(id)
    }

    fun getOutdoorHrPoints(
        context: Context,
        id: String
    ): LiveData<Resource<List<EventSchedule>>> {
        return getRepository(context).getOutdoorHrPoints2(id)
    }

    fun getHrZones(
        context: Context,
        id: String
    ): LiveData<Resource<List<EventReview>>> {
        return getRepository(context).getHrZones2(id)
    }

    fun getTrackingActivity(
        context: Context,
        id: String,
        date: Date,
        forceFetch: Boolean = false
    ): LiveData<Resource<ExerciseResult>> {
        // Backed by getEventParticipation with the id, the date and the forceFetch flag.
        return getRepository(context).getEventParticipation(id,date,forceFetch)
    }

    fun getCoachingData(context: Context): LiveData<Resource<CoachingData>>{
        // Backed by getUserCounter2; CoachingData is an import alias of coaching.CoachingSummary.
        return getRepository(context).getUserCounter2()
    }

    fun getUserProfile(
        context: Context,
        forceFetch: Boolean = false
    ): LiveData<Resource<UserProfile>> {
        return getRepository(context).getUserProfile(forceFetch)
    }
}
