/*
 * Builds the list of third-party lifestyle connection items, marks which are expanded, enabled and
 * selected from the user's settings, and stores a chosen lifestyle code on the user profile.
 * onCreate must run first: it fills the shared accounts list, and the two availability checks then
 * insert optional items at the front. getLifestylesApps reads the extended profile through a
 * repository created lazily on first use, and rewrites flags on the same item objects before
 * publishing the whole list, even when the load fails. select and the disconnect check each return
 * a MediatorLiveData that starts as loading and is completed by SelectCallback or ProfileCallback.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import analytics.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import api.ApiClient
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.model.ProfileData
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import app.connection.ConnectionItem
import app.connection.IThirdPartiesItem
import health.FitnessApiChecker as FitnessSupport
import resource.Resource
import resource.ResultCallback
import app.sync.UserRepository2
import utils.DialogUtils

open class DefaultLifestylesApp : LifestylesAppsInterface {
    /**
     * Handed out by getLifestylesApps as the same list instance; onCreate appends without
     * clearing, so each call adds another full set of items.
     */
    protected val accounts = mutableListOf<IThirdPartiesItem>()

    /**
     * Created on first use by getUserRepository and reused by every later call.
     */
    private var userRepository: UserRepository2? = null

    override fun onCreate(context: Context) {
        // These four items keep this order; the optional items below are inserted before them at
        // index 0.
        accounts.addAll(listOf(getFitBitItem(context), getGarminItem(context), getTgAppItem(context), getNoneItem(context)))
        // Both checks insert at index 0, so when both pass the order is the checkSHealthAvailable
        // item, then the checkGoogleFitAvailable item, then the four added above.
        checkGoogleFitAvailable(context)
        checkSHealthAvailable(context)
    }

    override fun getLifestylesApps(context: Context, integratorChoice: String?): LiveData<Resource<List<IThirdPartiesItem>>> {
        val result = MediatorLiveData<Resource<List<IThirdPartiesItem>>>()
        result.value = Resource.loading()
        // On error the current accounts are still published as success, so the list appears with
        // whatever flags the items already carry.
        result.addSource(getUserRepository(context).getUserExtendedProfile(), object : ResultCallback<ProfileData>() {
            override fun reportError(data: ProfileData?, message: String) {
                publishAccounts()
            }

            override fun postResult(data: ProfileData) {
                // Settings are looked up by item code and label; a null map is treated as empty,
                // so no item is expanded by a settings key or selected.
                val connectedAccounts = data.settings ?: emptyMap()
                for (item in accounts) {
                    // Entries that are not ConnectionItem keep their flags unchanged.
                    if (item is ConnectionItem) {
                        val lifestyleItem = item
                        // Expanded only when the settings hold a key equal to this item's code,
                        // whatever its value.
                        lifestyleItem.isExpanded = connectedAccounts.containsKey(lifestyleItem.code)
                        val isThisIntegratedInOneSelectedValue: Boolean
                        // Only the gft and shl items depend on integratorChoice; every other item
                        // counts as integrated. Example: with integratorChoice null, the gft item
                        // gets false here and so can never be enabled.
                        isThisIntegratedInOneSelectedValue = if (lifestyleItem.code == context.getString(R.string.gft)) {
                            integratorChoice == "Google Fit"
                        } else if (lifestyleItem.code == context.getString(R.string.shl)) {
                            integratorChoice == "S Healtht"
                        } else {
                            true
                        }
                        // Compares the mwc_active_lifestyle_tracker setting with the item's label,
                        // not its code, and also requires the integration check above.
                        lifestyleItem.isEnabled = (connectedAccounts.get("mwc_active_lifestyle_tracker") == lifestyleItem.label
                                && isThisIntegratedInOneSelectedValue)
                        // For the three items whose label matches the tgapp, googlefit or shealth
                        // codes, a missing settings key falls back to the enabled flag, so the
                        // active tracker shows expanded without a key of its own.
                        if (!lifestyleItem.isExpanded
                            && (lifestyleItem.label == context.getString(R.string.lifestyle_code_tgapp) || lifestyleItem.label == context.getString(R.string.lifestyle_code_googlefit) || lifestyleItem.label == context.getString(R.string.lifestyle_code_shealth))
                        ) {
                            lifestyleItem.isExpanded = lifestyleItem.isEnabled
                        }
                        // While an OAuth flow is in the settings, the item is selected if any value is pending
                        if (connectedAccounts.containsKey("plr_oauth_token")) {
                            // containsValue scans the whole map, not an entry tied to this item,
                            // so every ConnectionItem gets the same result in this branch.
                            lifestyleItem.isSelected = connectedAccounts.containsValue("pending")
                        } else if (!lifestyleItem.code.isNullOrEmpty() && lifestyleItem.code?.contains("plr_oauth_token") == true && connectedAccounts.containsKey("plr_status") && connectedAccounts.get("plr_status") == "pending") {
                            lifestyleItem.isSelected = connectedAccounts.containsValue("pending")
                        } else {
                            lifestyleItem.isSelected = false
                        }
                    }
                }
                publishAccounts()
            }

            private fun publishAccounts() {
                // The items were changed in place, so subscribers receive the same objects each
                // time, not copies.
                result.value = Resource.success(accounts)
            }
        })
        // MediatorLiveData observes its source only while it has an active observer, so the
        // profile is not read until the caller observes this.
        return result
    }

    /**
     * True only when the item's label matches one of the tgapp, googlefit or shealth codes; every
     * other item gives false.
     */
    override fun shouldOverrideItemClicked(context: Context, item: ConnectionItem): Boolean {
        return (item.label == context.getString(R.string.lifestyle_code_tgapp)
                || item.label == context.getString(R.string.lifestyle_code_googlefit)
                || item.label == context.getString(R.string.lifestyle_code_shealth))
    }

    /**
     * By default selects the item's lifestyle code
     */
    override fun connect(activity: FragmentActivity, item: ConnectionItem) {
        // Passes the item's label, not its code, as the lifestyle code; the empty observer makes
        // the mediator active for the activity's lifecycle so the save runs without another
        // observer.
        select(activity, item.label).observe(activity) { }
    }

    /**
     * By default the feature does nothing
     */
    override fun disconnect(activity: FragmentActivity, item: ConnectionItem) {
    }

    /**
     * Adds the gft item at the front only when that package is installed and FitnessSupport
     * reports it available.
     */
    protected fun checkGoogleFitAvailable(context: Context) {
        if (DialogUtils.isAppInstalled(context, "com.google.android.apps.fitness")) {
            if (FitnessSupport.isAvailable(context)) {
                accounts.add(0, getGoogleFitItem(context))
            }
        }
    }

    protected fun checkSHealthAvailable(context: Context) {
        val hasShealth = DialogUtils.isAppInstalled(context, "com.sec.android.app.shealth")
        // Because && binds tighter than ||, the item is added when the app is installed and either
        // isSamsungDevice is true with the samsung_health_integration flag set, or
        // AnalyticsTracker is disabled.
        if (hasShealth && (DialogUtils.isSamsungDevice(context) && context.resources.getBoolean(R.bool.samsung_health_integration) || !AnalyticsTracker.enabled)) {
            accounts.add(0, getSHealthItem(context))
        }
    }

    /**
     * In these factories count holds a drawable id and optionalValue a string id; code is the
     * settings key that getLifestylesApps checks.
     */
    protected fun getFitBitItem(context: Context): ConnectionItem {
        return ConnectionItem().apply {
            optionalValue = R.string.fit
            description = context.getString(R.string.third_parties_fitbit_info)
            label = context.getString(R.string.lifestyle_code_fit_bit)
            code = context.getString(R.string.code_fit_bit)
            count = R.drawable.il_fitbit
            connectUrl = context.getString(R.string.connect_fitbit)
            disconnectUrl = context.getString(R.string.disconnect_fitbit)
        }
    }

    protected fun getNoneItem(context: Context): ConnectionItem {
        return ConnectionItem().apply {
            optionalValue = R.string.common_none
            label = context.getString(R.string.lifestyle_code_none)
        }
    }

    protected fun getGarminItem(context: Context): ConnectionItem {
        return ConnectionItem().apply {
            optionalValue = R.string.gar
            description = context.getString(R.string.third_parties_garmin_info)
            label = context.getString(R.string.lifestyle_code_garmin)
            code = context.getString(R.string.code_garmin)
            count = R.drawable.il_garmin
            connectUrl = context.getString(R.string.connect_garmin)
            disconnectUrl = context.getString(R.string.disconnect_garmin)
        }
    }

    /**
     * Unlike the other items, code and label are the same string, and this factory is private.
     */
    private fun getTgAppItem(context: Context): ConnectionItem {
        return ConnectionItem().apply {
            optionalValue = R.string.tga
            code = context.getString(R.string.lifestyle_code_tgapp)
            label = context.getString(R.string.lifestyle_code_tgapp)
            count = R.drawable.il_techno_gym_app
            connectUrl = context.getString(R.string.connect_technogymapp)
            disconnectUrl = context.getString(R.string.disconnect_technogymapp)
        }
    }

    protected fun getGoogleFitItem(context: Context): ConnectionItem {
        return ConnectionItem().apply {
            count = R.drawable.ic_google_fit
            optionalValue = R.string.google_fit
            label = context.getString(R.string.lifestyle_code_googlefit)
            code = context.getString(R.string.gft)
        }
    }

    protected fun getSHealthItem(context: Context): ConnectionItem {
        return ConnectionItem().apply {
            count = R.drawable.ic_s_health
            optionalValue = R.string.samsung_health
            label = context.getString(R.string.lifestyle_code_shealth)
            code = context.getString(R.string.shl)
        }
    }

    /**
     * Loads the user profile; SelectCallback writes lifestyleCode into it and adds the save as a
     * second source of this same mediator, which ends as the save's Boolean or an error.
     */
    override fun select(activity: FragmentActivity, lifestyleCode: String): LiveData<Resource<Boolean>> {
        val result = MediatorLiveData<Resource<Boolean>>()
        result.value = Resource.loading()
        result.addSource(
            getUserRepository(activity).getUserProfile(),
            SelectCallback(lifestyleCode, result, this, activity)
        )
        return result
    }

    override fun isDisconnectedLifestyleCodeTheSameSelectedAsLifestyleTracker(
        activity: FragmentActivity,
        disconnectedLifestyleCode: String
    ): LiveData<Resource<Boolean>> {
        // Ends as success(true) when the profile's stored lifestyleCode equals the given code,
        // success(false) otherwise, or an error if the profile load fails.
        val result = MediatorLiveData<Resource<Boolean>>()
        result.value = Resource.loading()
        result.addSource(
            getUserRepository(activity).getUserProfile(),
            ProfileCallback(result, disconnectedLifestyleCode)
        )
        return result
    }

    /**
     * The first caller's context decides how the repository is built; later calls return that
     * instance and ignore their context argument.
     */
    fun getUserRepository(context: Context): UserRepository2 {
        if (userRepository == null) {
            userRepository = UserRepository2(
                context,
                UserStorage(context.applicationContext),
                ApiClient(context.applicationContext, SdkVersionConfig.instance)
            )
        }
        return userRepository!!
    }
}
