package analytics

import android.content.Context
import android.util.Log
import app.activity.BaseActivity
import com.solnotor.mywellness.R
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity

/**
 * App-wide state of the selected facility (id, name, chain, colours) and the theme flags derived
 * from it; BaseActivity fills and saves it. Events are only written to the log.
 */
object AnalyticsTracker {

    private const val TAG = "AnalyticsTracker"

    /** The key the training program sync is marked dirty and refreshed with. */
    const val PROGRAM_KEY = "program"

    /** The facility area reads its tiles from the service when none are stored yet. */
    const val DEFAULT_FETCH = true

    var facilityId: String = ""
    var facilityName: String = ""
    var facilityChainId: String = ""
    var facilityChainName: String = ""
    var primaryColor: Int = 0
    var secondaryColor: Int = 0

    /** Set from the resources (is_custom_app) or the saved state. */
    @get:JvmName("getIsCustomApp")
    var isCustomApp: Boolean = false

    /** The facility's own word for a credit coupon, where its app configuration gives one. */
    var couponLabel: String? = null

    fun isCustomApp(): Boolean = isCustomApp

    /** A custom (facility's own) app is running. */
    fun isActive(): Boolean = isCustomApp

    /** True in debuggable builds (DebugUtils.init). */
    var isDebug: Boolean = false

    /** Whether events are tracked (written to the log). */
    @get:JvmName("getIsEnabled")
    var isEnabled: Boolean = true

    fun isEnabled(): Boolean = isEnabled

    val enabled: Boolean get() = isEnabled

    /** Tracking is limited to users who allowed it ([isAllowed]); off unless a build sets it. */
    var restricted: Boolean = false

    /** Whether the user allows tracking: while events are tracked at all. */
    fun isAllowed(): Boolean = isEnabled

    // region selected facility and chain
    val SELECTED_FACILITY_ID: String get() = facilityId
    val SELECTED_FACILITY_NAME: String get() = facilityName
    val SELECTED_FACILITY_CHAIN_ID: String get() = facilityChainId
    val SELECTED_CHAIN_ID: String get() = facilityChainId
    val chainId: String get() = facilityChainId

    /** The coach topic is the selected facility. */
    val topicId: String get() = facilityId

    fun hasSelectedFacility(): Boolean = facilityId.isNotEmpty()
    fun isFacilitySelected(): Boolean = hasSelectedFacility()
    val IS_FACILITY_SELECTED: Boolean get() = hasSelectedFacility()
    fun isTopicEnabled(): Boolean = hasSelectedFacility()

    fun hasSelectedChain(): Boolean = facilityChainId.isNotEmpty()

    fun isChainSelected(): Boolean = hasSelectedChain()
    fun isFacilityChainSelected(): Boolean = hasSelectedChain()
    fun isChain(): Boolean = hasSelectedChain()
    fun isChainEnabled(): Boolean = hasSelectedChain()

    /** The facility-area title reads "find club" while no facility is selected. */
    fun shouldShowFindClub(): Boolean = !hasSelectedFacility()

    /** The facility-area title opens the selected facility's details (never in a custom app). */
    fun canOpenFacilityDetails(): Boolean = hasSelectedFacility() && !isCustomApp

    /** Where it can't, the title opens the facility map to pick another facility. */
    fun canSwitchFacility(): Boolean = !canOpenFacilityDetails()

    /** Selects a facility by name and id; the chain is kept. */
    fun setFacility(name: String?, id: String?) {
        facilityName = name ?: ""
        facilityId = id ?: ""
    }

    /** Selects the facility of [profile]; its parent is the chain, named [chainName]. */
    fun setFacilityProfile(profile: FacilityPublicProfile, chainName: String?) {
        facilityId = profile.facilityId
        facilityName = profile.name
        facilityChainId = profile.parentId
        facilityChainName = chainName ?: ""
    }

    /** The user moved to the facility of [profile] (chain: [parent]): logged, and held as the selection. */
    fun trackFacilityChange(profile: FacilityPublicProfile, parent: FacilityPublicProfile?) {
        if (isEnabled) Log.d(TAG, "facilityChanged ${profile.facilityId}")
        setFacilityProfile(profile, parent?.name)
    }

    /** Tells the user that what they asked can't be done here: [message], or the generic error when blank. */
    fun showError(activity: android.app.Activity, message: String) {
        utils.DialogUtils.showDialog(activity, activity.getString(R.string.common_error),
            message.ifBlank { activity.getString(R.string.common_generic_error) }, activity.getString(R.string.ok))
    }

    /**
     * The facility grants the user no actions yet: [activity] opens the join screen of the
     * selected facility, which goes on to [trainingProgramId] (if any) once joined.
     */
    fun selectFacility(activity: BaseActivity?, trainingProgramId: String) {
        activity ?: return
        activity.startActivity(
            JoinFacilityActivity.createIntent(activity, facilityId, R.drawable.ic_round_close, trainingProgramId)
        )
    }

    /** Forgets the selected facility, chain and colours. */
    fun reset() {
        facilityId = ""
        facilityName = ""
        facilityChainId = ""
        facilityChainName = ""
        primaryColor = 0
        secondaryColor = 0
    }
    // endregion

    // region theme flags
    /** A facility colour is set (0 means none). */
    val hasCustomColor: Boolean get() = primaryColor != 0
    val isFacilityTheme: Boolean get() = hasCustomColor
    val isCustomTheme: Boolean get() = hasCustomColor
    val isDefaultTheme: Boolean get() = !hasCustomColor
    val useDefaultTheme: Boolean get() = !hasCustomColor
    val useActionColour: Boolean get() = hasCustomColor
    val customColor: Int get() = primaryColor
    val PRIMARY_COLOR: Int get() = primaryColor
    val indicatorColor: Int get() = secondaryColor
    // endregion

    // region events (log only)
    fun trackEvent(context: Context, name: String) {
        if (isEnabled) Log.d(TAG, name)
    }

    fun trackScreen(context: Context, name: String) {
        if (isEnabled) Log.d(TAG, "screen ${context.javaClass.simpleName} $name")
    }
    // endregion
}
