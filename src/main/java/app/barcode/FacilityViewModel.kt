/*
 * Gives screens facility and user data by passing each call to a repository and handing back that
 * repository's LiveData of Resource results. The facility repository, user repository and facility
 * interface are built on first use and then kept in fields; onCleared drops the two repositories.
 * Most methods only forward their arguments, and some forward to an action rather than a read, so
 * check the repository method before reusing one. joinFacility chains three requests through one
 * MediatorLiveData: the user's facilities in the chain, then the privacy settings of the first
 * one, then the join using those settings.
 */
package app.barcode

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import preferences.AppPreferences
import facility.FacilityRepository
import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.core.model.FacilityModel
import com.solnotor.mywellness.sdk.android.core.model.FacilityPrivacyPolicy
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import com.solnotor.mywellness.sdk.android.core.model.PrivacySettingsResponse
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.utils.SdkVersionConfig

import app.facility.FacilityChangeResult
import model.SessionInfo

import app.facility2.FacilityService

import app.sync.UserRepository

import api.ApiClient

import resource.Resource
import resource.ResultCallback

import app.reflection.registry.InterfaceRegistry

/**
 * Open, so subclasses can reach the protected repository getters.
 */
open class FacilityViewModel : ViewModel() {

    private val searchResults = MutableLiveData<Pair<List<Facility2>, List<Facility2>>>()

    private val chainResults = MutableLiveData<Pair<List<Facility2>, List<Facility2>>>()

    /**
     * Shared selection state, handed out as MutableLiveData so callers can both observe it and
     * write to it.
     */
    private val selectedIds = MutableLiveData<Set<String>>()

    private var enabled = true
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: UserRepository? = null
    private var facilityInterface: FacilityInterface? = null

    protected fun getFacilityRepository(context: Context): FacilityRepository {
        // Returns the cached repository if there is one; otherwise builds one from the application
        // context, so it does not hold on to an Activity, and stores it for later calls.
        return this.facilityRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            FacilityRepository(
                FacilityService(appContext, SdkVersionConfig),
                FacilityStorage(appContext)
            ).also { this.facilityRepository = it }
        }
    }

    protected fun getUserRepository(context: Context): UserRepository {
        // Same lazy pattern as getFacilityRepository. The preferences, local storage and API
        // client are all built from the application context.
        return this.userRepository ?: synchronized(this) {
            val appContext = context.applicationContext
            UserRepository(
                appContext,
                AppPreferences.getInstance(appContext),
                UserStorage(appContext),
                ApiClient(appContext, SdkVersionConfig)
            ).also { this.userRepository = it }
        }
    }

    fun getFacilityInterface(context: Context): FacilityInterface {
        return this.facilityInterface ?: synchronized(this) {
            // Unlike the repositories, this passes the caller's context to the registry as it is,
            // not its application context.
            InterfaceRegistry.createFacilityInterface(context).also { this.facilityInterface = it }
        }
    }

    fun getChainFacilities(context: Context, chainId: String): LiveData<Resource<List<Facility2>>> {
        return getFacilityRepository(context).getGeoFacilitiesByChain(chainId)
    }

    fun getChainMembers(context: Context, chainId: String): LiveData<Resource<List<FacilityModel>>> {
        return getFacilityRepository(context).getFacilitiesByChain(chainId)
    }

    fun getClientSecret(
        context: Context,
        facilityId: String,
        externalId: String?
    ): LiveData<Resource<FacilityClientSecretResponse>> {
        // A null externalId is passed to the repository unchanged.
        return getFacilityRepository(context).getFacilityClientSecret(facilityId, externalId)
    }

    fun getEnabled(): Boolean {
        return this.enabled
    }

    fun getFacility(
        context: Context,
        facilityId: String,
        forceFetch: Boolean = false
    ): LiveData<Resource<FacilityPublicProfile>> {
        return getFacilityRepository(context).getFacility(facilityId, forceFetch)
    }

    fun getFacilityAccess(
        context: Context,
        facilityId: String
    ): LiveData<Resource<Set<String>>> {
        // Forwards to addFavoriteFacility, so each call changes the favourite state and does not
        // just read it.
        return getFacilityRepository(context).addFavoriteFacility(facilityId)
    }

    fun getFacilityConfig(
        context: Context,
        facilityId: String
    ): LiveData<Resource<FacilityPrivacyPolicy>> {
        return getFacilityRepository(context).getFacilityPrivacyPolicy(facilityId)
    }

    fun getFacilityDetails(
        context: Context,
        facilityId: String
    ): LiveData<Resource<FacilityChangeResult>> {
        // Forwards to changeFacility, so calling this switches the user's facility.
        return getUserRepository(context).changeFacility(facilityId)
    }

    fun getFacilityOverview(context: Context): LiveData<Resource<SessionInfo>> {
        return getFacilityRepository(context).getFacilityWebViewData()
    }

    fun getFacilityPermissions(
        context: Context,
        facilityId: String
    ): LiveData<Resource<Set<String>>> {
        // Forwards to removeFavoriteFacility, so each call changes the favourite state.
        return getFacilityRepository(context).removeFavoriteFacility(facilityId)
    }

    fun getFacilityStatus(
        context: Context,
        facilityId: String
    ): LiveData<Resource<Boolean>> {
        // Asks the facility repository about favourites; isFacilityFavorite below asks the user
        // repository about joined facilities instead.
        return getFacilityRepository(context).isFavoriteFacility(facilityId)
    }

    fun getMyFacilities(
        context: Context,
        chainId: String? = null,
        facilityType: FacilityTypes? = null
    ): LiveData<Resource<List<Facility>>> {
        // Null chainId or facilityType is passed through as it is; how null filters are read is up
        // to the repository.
        return getUserRepository(context).getMyFacilities(chainId, facilityType)
    }

    fun getSelectedIds(): MutableLiveData<Set<String>> {
        return this.selectedIds
    }

    fun getUserFacilities(
        context: Context,
        forceFetch: Boolean = false
    ): LiveData<Resource<List<FacilityItem>>> {
        return getUserRepository(context).getUserFacilities(forceRemote = forceFetch)
    }

    fun getUserFacilitiesByChain(
        context: Context,
        chainId: String,
        forceFetch: Boolean = false
    ): LiveData<Resource<List<FacilityItem>>> {
        // Same repository call as getUserFacilities, with the chain given as the first positional
        // argument.
        return getUserRepository(context).getUserFacilities(chainId, forceFetch)
    }

    fun getUserProfile(
        context: Context,
        forceFetch: Boolean = false
    ): LiveData<Resource<UserProfile>> {
        return getUserRepository(context).getUserProfile(forceFetch)
    }

    fun isFacilityFavorite(
        context: Context,
        facilityId: String
    ): LiveData<Resource<Boolean>> {
        // Checks whether the user has joined the facility, using hasJoinedFacility on the user
        // repository.
        return getUserRepository(context).hasJoinedFacility(facilityId)
    }

    /**
     * Joins [facilityIdToJoin] reusing the privacy settings of the first facility
     * the user already has in the chain; with no such facility the result is false.
     */
    fun joinFacility(
        context: Context,
        chainFacilityId: String,
        facilityIdToJoin: String
    ): LiveData<Resource<Boolean>> {
        // Emits loading at once, so observers have a state before the first request answers.
        val result = MediatorLiveData<Resource<Boolean>>()
        result.value = Resource.loading<Boolean>()
        // forceFetch keeps its default of false, so this list can come from local data.
        val source = getUserFacilitiesByChain(context, chainFacilityId)
        result.addSource(source, object : ResultCallback<List<FacilityItem>>() {

            // Second step: reads the privacy settings of an existing facility in the chain so they
            // can be applied to the new one.
            private fun loadPrivacySettings(facilityId: String) {
                val settingsSource = getUserRepository(context).getFacilityPrivacySettings(facilityId)
                result.addSource(settingsSource, object : ResultCallback<PrivacySettingsResponse>() {
                    override fun onError(data: PrivacySettingsResponse?, message: String) {
                        // Each step removes its own source before posting, so a later emission
                        // from that source cannot run the next step twice.
                        result.removeSource(settingsSource)
                        postError()
                    }

                    override fun onSuccess(data: PrivacySettingsResponse) {
                        result.removeSource(settingsSource)
                        // Turns the settings into an id-to-accepted map, with null accepted
                        // counted as false. For example, [(a, true), (b, null)] gives {a=true,
                        // b=false}. A null list gives an empty map, and if an id repeats,
                        // associate keeps the last entry.
                        val privacySettings: Map<String, Boolean> =
                            data.privacySettings?.associate { it.id to (it.accepted ?: false) }
                                ?: LinkedHashMap()
                        join(privacySettings)
                    }
                })
            }

            private fun join(privacySettings: Map<String, Boolean>) {
                // Third step: joins the target facility with the copied settings.
                val joinSource = getUserRepository(context).joinFacility(facilityIdToJoin, privacySettings)
                result.addSource(joinSource, object : ResultCallback<Boolean>() {
                    override fun onError(data: Boolean?, message: String) {
                        result.removeSource(joinSource)
                        postError()
                    }

                    override fun onSuccess(data: Boolean) {
                        result.removeSource(joinSource)
                        // Posts true for any successful answer and does not look at the Boolean
                        // the join source delivered.
                        postResult(true)
                    }
                })
            }

            private fun postError() {
                // Every failing step ends up here, so observers get an error with an empty message
                // and false data, whichever request failed.
                result.value = Resource.error("", false)
            }

            private fun postResult(joined: Boolean) {
                result.value = Resource.success(joined)
            }

            override fun onError(data: List<FacilityItem>?, message: String) {
                // An error that still carries a list, such as stored data, is handled exactly like
                // a success.
                if (data != null) {
                    onSuccess(data)
                } else {
                    result.removeSource(source)
                    postError()
                }
            }

            override fun onSuccess(data: List<FacilityItem>) {
                result.removeSource(source)
                if (data.isEmpty()) {
                    // With no facility in the chain there are no settings to copy, so this posts
                    // success(false) and sends no join request.
                    postResult(false)
                } else {
                    // Only the first facility's id is used, so the settings come from whichever
                    // facility the repository lists first.
                    loadPrivacySettings(data.first().id)
                }
            }
        })
        return result
    }

    override fun onCleared() {
        // Later calls after clearing would build new repositories through the lazy getters. The
        // cached facility interface is left as it is.
        this.facilityRepository = null
        this.userRepository = null
        InterfaceRegistry.getFacilityName()
    }

    fun searchFacilities(
        context: Context,
        latitude: Double,
        longitude: Double,
        maxDistance: Int = 5000,
        filterChainId: String = "",
        filterVirtual: Boolean = true
    ): LiveData<Resource<List<Facility2>>> {
        // The defaults (maxDistance 5000, filterChainId, filterVirtual true) go to the repository
        // unchanged; the units and how the filters apply are decided there.
        return getFacilityRepository(context).searchGeoFacilityByLocation(
            latitude,
            longitude,
            maxDistance,
            filterChainId,
            filterVirtual
        )
    }

    fun showFacilityInfo(activity: FragmentActivity, item: Facility2) {
        // The activity serves both as the context for the lazy interface lookup and as the host
        // passed to onClickFacilityInfo.
        getFacilityInterface(activity).onClickFacilityInfo(activity, item)
    }

    fun updatePrivacySettings(
        context: Context,
        facilityId: String,
        privacySettings: Map<String, Boolean>
    ): LiveData<Resource<Boolean>> {
        // Uses the same joinFacility call as the last step of joinFacility, but with the caller's
        // map and with no chain lookup first.
        return getUserRepository(context).joinFacility(facilityId, privacySettings)
    }

}
