/*
 * Builds the list of third-party account items a user can connect and publishes it with per-user
 * state. onCreate fills the shared accounts list with any custom items followed by nine built-in
 * items. getThirdPartiesApps then adds or removes the MyZone item according to the selected
 * facility's settings. It reads the user's extended profile attributes to set each item's expanded
 * and selected flags and emits the list through LiveData. Both repositories are created lazily and
 * cached on the instance, and the published list is only as full as onCreate has made it.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.model.ProfileData
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import facility.FacilityRepository
import app.sync.UserRepository2
import app.connection.ConnectionItem
import app.connection.IThirdPartiesItem
import app.facility2.FacilityService
import api.ApiClient
import resource.Resource
import resource.ResultCallback

/**
 * Overrides in an open class are themselves open, so a subclass can supply custom items, intercept
 * clicks and implement connect and disconnect, which do nothing here.
 */
open class DefaultThirdPartiesApp : ThirdPartiesAppsInterface {

    /**
     * Shared state: onCreate appends to it, and getThirdPartiesApps inserts or removes MyZone,
     * changes item flags and passes this same field to Resource.success. Only ConnectionItem
     * entries are touched by the profile pass.
     */
    public val accounts: MutableList<IThirdPartiesItem> = ArrayList<IThirdPartiesItem>()

    /**
     * Each builder below returns a new ConnectionItem filled from string resources, with the
     * drawable id stored in count; only the Fitbit and Garmin builders also set label.
     */
    private fun getFitBitItem(c: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.fit)
            description = c.getString(R.string.third_parties_fitbit_info)
            label = c.getString(R.string.lifestyle_code_fit_bit)
            code = c.getString(R.string.code_fit_bit)
            count = R.drawable.ic_fitbit
            connectUrl = c.getString(R.string.connect_fitbit)
            disconnectUrl = c.getString(R.string.disconnect_fitbit)
        }

    private fun getFitnessPalAccount(context: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.myfitnesspal)
            description = context.getString(R.string.third_parties_myfitnesspal_info)
            code = context.getString(R.string.code_fitnesspal)
            count = R.drawable.ic_myfitenesspal
            connectUrl = context.getString(R.string.connect_fitnesspal)
            disconnectUrl = context.getString(R.string.disconnect_fitnesspal)
        }

    private fun getGarminItem(c: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.gar)
            description = c.getString(R.string.third_parties_garmin_info)
            label = c.getString(R.string.lifestyle_code_garmin)
            code = c.getString(R.string.code_garmin)
            count = R.drawable.ic_garmin
            connectUrl = c.getString(R.string.connect_garmin)
            disconnectUrl = c.getString(R.string.disconnect_garmin)
        }

    private fun getMyFitnessAccount(c: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.mapmyfitness)
            description = c.getString(R.string.third_parties_mapmyfitness_info)
            code = c.getString(R.string.code_myfit)
            count = R.drawable.ic_mapmyfitness
            connectUrl = c.getString(R.string.connect_myfit)
            disconnectUrl = c.getString(R.string.disconnect_myfit)
        }

    /**
     * Not called by onCreate; the MyZone item is appended only by getThirdPartiesApps, when the
     * facility enables it.
     */
    private fun getMyZone(context: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.myzone)
            description = context.getString(R.string.third_parties_myzone_info)
            code = context.getString(R.string.code_myzone)
            count = R.drawable.ic_myzone
            connectUrl = context.getString(R.string.connect_myzone)
            disconnectUrl = context.getString(R.string.disconnect_myzone)
        }

    private fun getPolarAccount(context: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.plr)
            description = context.getString(R.string.third_parties_polar_info)
            code = context.getString(R.string.code_polar)
            count = R.drawable.ic_polar
            connectUrl = context.getString(R.string.connect_polar)
            disconnectUrl = context.getString(R.string.disconnect_polar)
        }

    private fun getRunKeeperAccount(c: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.runkeeper)
            description = c.getString(R.string.third_parties_runkeeper_info)
            code = c.getString(R.string.code_runkeeper)
            count = R.drawable.ic_runkeeper
            connectUrl = c.getString(R.string.connect_runkeeper)
            disconnectUrl = c.getString(R.string.disconnect_runkeeper)
        }

    private fun getStraveAccount(c: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.strava)
            description = c.getString(R.string.third_parties_strava_info)
            code = c.getString(R.string.code_strava)
            count = R.drawable.ic_strava
            connectUrl = c.getString(R.string.connect_strava)
            disconnectUrl = c.getString(R.string.disconnect_strava)
        }

    private fun getSwimTag(c: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.swimtag)
            description = c.getString(R.string.third_parties_swimtag_info)
            code = c.getString(R.string.code_swimtag)
            count = R.drawable.ic_swimtag
            connectUrl = c.getString(R.string.connect_swimtag)
            disconnectUrl = c.getString(R.string.disconnect_swimtag)
        }

    private fun getWithings(c: Context): ConnectionItem =
        ConnectionItem().apply {
            setOptionalValue(R.string.withings)
            description = c.getString(R.string.third_parties_withings_info)
            code = c.getString(R.string.code_withihngs)
            count = R.drawable.ic_withing
            connectUrl = c.getString(R.string.connect_withihngs)
            disconnectUrl = c.getString(R.string.disconnect_withihngs)
        }

    /**
     * Appends rather than replaces, so each further call adds the custom and built-in items again.
     * Custom items come first and therefore precede the built-ins in the published order.
     */
    public override fun onCreate(context: Context) {
        this.accounts.addAll(getCustomThirdPartiesAccount(context))
        this.accounts.addAll(
            listOf<ConnectionItem>(
                getFitBitItem(context),
                getGarminItem(context),
                getMyFitnessAccount(context),
                getFitnessPalAccount(context),
                getPolarAccount(context),
                getRunKeeperAccount(context),
                getStraveAccount(context),
                getSwimTag(context),
                getWithings(context)
            )
        )
    }

    /**
     * False for every item in this class.
     */
    override fun shouldOverrideItemClicked(item: ConnectionItem): Boolean {
        return false
    }

    /**
     * Does nothing in this class.
     */
    override fun connect(activity: FragmentActivity, item: ConnectionItem) {

    }

    /**
     * Does nothing in this class.
     */
    override fun disconnect(activity: FragmentActivity, item: ConnectionItem) {

    }

    /**
     * Empty here, so onCreate adds only the built-in items unless a subclass overrides this.
     */
    override fun getCustomThirdPartiesAccount(context: Context): List<ConnectionItem> {
        return emptyList()
    }

    /**
     * Each is set on first use by its getter below and then reused for the life of this instance.
     */
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: UserRepository2? = null

    /**
     * Builds the repository from a remote FacilityService and a local FacilityStorage, both given
     * the application context rather than the caller's context. Creation runs inside a lock on
     * this instance.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        var instance = facilityRepository
        if (instance == null) {
            synchronized(this) {
                val appContext = context.applicationContext
                val sdkConfig = SdkVersionConfig
                val remote = FacilityService(appContext, sdkConfig)
                val local = FacilityStorage(appContext)
                instance = FacilityRepository(remote, local)
                facilityRepository = instance
            }
        }
        // Kotlin cannot smart-cast a var that the synchronized lambda assigns; it is non-null here
        // because both paths set it.
        return instance!!
    }

    public override  fun getThirdPartiesApps(
        context: Context
    ): LiveData<Resource<List<IThirdPartiesItem>>> {
        // Emits loading at once. A success with the accounts list follows only after the facility
        // profile and then the user profile have each reported, success or error.
        val result = MediatorLiveData<Resource<List<IThirdPartiesItem>>>()
        result.value = Resource.loading()
        result.addSource(getFacilityRepository(context).getSelectedFacilityPublicProfile(), object : ResultCallback<FacilityPublicProfile>() {
            // Adds or removes the MyZone item, then loads the user's connected accounts
            private fun updateMyZone(myzEnable: Boolean) {
                // Finds the MyZone entry by comparing each ConnectionItem's code with the
                // code_myzone string; -1 means it is absent.
                var myz = -1
                for (i in accounts.indices) {
                    val obj = accounts.get(i)
                    if (obj is ConnectionItem && obj.code == context.getString(R.string.code_myzone)) {
                        myz = i
                        break
                    }
                }
                // Disabled: remove the MyZone entry if present. Enabled and absent: append it
                // after all other items. Enabled and present: leave the list unchanged, so
                // repeated facility emissions do not duplicate it.
                if (!myzEnable) {
                    var IndexOfMyz = -1
                    for (i in accounts.indices) {
                        val obj = accounts.get(i)
                        if (obj is ConnectionItem) {
                            if (obj.code == context.getString(R.string.code_myzone)) {
                                IndexOfMyz = i
                                break
                            }
                        }
                    }
                    if (IndexOfMyz > -1) {
                        accounts.removeAt(IndexOfMyz)
                    }
                } else if (myz < 0) {
                    accounts.add(getMyZone(context))
                }
                // Loaded only after the MyZone decision, so the flags set below also cover a newly
                // added MyZone item. Every facility emission runs this addSource call again.
                result.addSource(getUserRepository(context).getUserExtendedProfile(), object : ResultCallback<ProfileData>() {

                    private fun publishAccounts() {
                        result.setValue(Resource.success(accounts))
                    }

                    // On a failed profile load the list is still published, and items keep
                    // whatever flags they already had.
                    override fun onError(profile: ProfileData?, message: String) {
                        publishAccounts()
                    }

                    override fun onSuccess(profile: ProfileData) {
                        // A null attributes map is treated as empty, so every item ends up neither
                        // expanded nor selected.
                        var profileMap = profile.getAttributes()
                        if (profileMap == null) {
                            profileMap = emptyMap()
                        }
                        for (i in accounts.indices) {
                            val item = accounts[i]
                            if (item is ConnectionItem) {
                                // An item is expanded exactly when the profile has an attribute
                                // key equal to its code.
                                item.setExpanded(profileMap.containsKey(item.code))
                                // While "plr_oauth_token" is present, the polar item's selected
                                // state is whether any attribute value equals "pending".
                                if (profileMap.containsKey("plr_oauth_token") && item.code == context.getString(R.string.code_polar)) {
                                    // For example, {plr_oauth_token: "t", plr_status: "pending"}
                                    // selects the polar item. With plr_status "done" and no other
                                    // "pending" value, it is deselected.
                                    item.isSelected = profileMap.containsValue("pending")
                                } else {
                                    val code = item.code
                                    // Reached for every non-polar item while the token key exists,
                                    // and for every item when it does not. It selects only items
                                    // whose own code contains plr_oauth_token and whose profile
                                    // plr_status is exactly "pending".
                                    if ((code != null) && code!!.isNotEmpty() && code!!.contains("plr_oauth_token") && profileMap.containsKey(
                                            "plr_status"
                                        ) && "pending" == profileMap["plr_status"]
                                    ) {
                                        item.isSelected = profileMap.containsValue("pending")
                                    } else {
                                        // Clears any selection left from an earlier profile
                                        // emission.
                                        item.isSelected = false
                                    }
                                }
                            }
                        }
                        publishAccounts()
                    }
                })
            }

            override fun onSuccess(profile: FacilityPublicProfile) {
                // The setting is read as a String, and toBoolean is true only for "true" in any
                // letter case. So "TRUE" enables MyZone, while "1", "yes" or a missing key disable
                // it.
                updateMyZone((profile.getSettings()["myz_enable"] as String?)?.toBoolean() == true)
            }

            override fun onError(profile: FacilityPublicProfile?, message: String) {
                // A facility load failure counts as MyZone disabled, so the user profile is still
                // loaded and the list still published.
                updateMyZone(false)
            }
        })
        return result
    }


    /**
     * Cached after the first call and created without a lock. The caller's context is the first
     * argument, while storage and the API client get the application context.
     */
    protected fun getUserRepository(context: Context): UserRepository2 {
        var instance = userRepository
        if (instance == null) {
            instance = UserRepository2(context, UserStorage(context.applicationContext), ApiClient(context.applicationContext, SdkVersionConfig))
            userRepository = instance
        }
        return instance
    }


}
