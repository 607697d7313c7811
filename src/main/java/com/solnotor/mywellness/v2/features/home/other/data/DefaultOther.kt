package com.solnotor.mywellness.v2.features.home.other.data

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import analytics.AnalyticsTracker
import app.livedata.observeOnceOwned
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import payments.PaymentsApi
import api.ApiClient
import app.facility.FacilityChangeResult
import app.sync.UserRepository2
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.credit.UserCreditListActivity
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.payments.user.UserSubscriptionListActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import home.viewmodel.HomeViewModel
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import resource.Resource
import resource.ResultCallback

/**
 * The "Other" list of the More tab: the "myClubs" entry, whose children are the user's facilities,
 * each switching to its facility, the member's subscriptions and credit packages (their lists), and the "settings" entry, which opens SettingsActivity on its children (the notification switches
 * and the app's version).
 * InterfaceRegistry creates it from the string resource mywellness_factory_other_interface.
 */
class DefaultOther : OtherInterface {

    companion object {
        const val MY_CLUBS = "myClubs"
        const val SETTINGS = "settings"
        const val SUBSCRIPTIONS = "subscriptions"
        const val CREDITS = "credits"
        const val SALES_CONDITIONS = "salesConditions"
        const val CANCELLATION_POLICY = "cancellationPolicy"
    }

    /** The ids of the rows under My clubs: the member's facilities. */
    private var clubIds: List<String> = emptyList()

    override fun onCreate(context: Context) {

    }

    override fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<OtherInterface.OtherItem>>> =
        UserRepository2(activity, UserStorage(activity), ApiClient(activity, SdkVersionConfig))
            .getUserFacilities()
            .map { resource ->
                val facilities = resource.data?.map { OtherInterface.OtherItem(it.id, it.name) }
                facilities?.let { clubIds = it.map { club -> club.id } }
                val items = facilities?.let {
                    mutableListOf(OtherInterface.OtherItem(MY_CLUBS, activity.getString(R.string.other_my_clubs), children = it),
                        OtherInterface.OtherItem(SUBSCRIPTIONS, activity.getString(R.string.other_subscriptions)),
                        OtherInterface.OtherItem(CREDITS, activity.getString(R.string.other_credits)), settings(activity))
                }
                Resource(resource.status, items, resource.message)
            }

    /** Each switch is the notification preference its id names. */
    private fun settings(context: Context) = OtherInterface.OtherItem(
        SETTINGS, context.getString(R.string.other_settings), children = listOf(
            OtherInterface.OtherItem("notifications", context.getString(R.string.settings_title_notifications), OtherInterface.Type.TITLE),
            OtherInterface.OtherItem("push_classes", context.getString(R.string.settings_push_class), OtherInterface.Type.SWITCH),
            OtherInterface.OtherItem("push_appointments", context.getString(R.string.settings_push_appointment), OtherInterface.Type.SWITCH),
            OtherInterface.OtherItem("push_challenges", context.getString(R.string.settings_push_challenge), OtherInterface.Type.SWITCH),
            OtherInterface.OtherItem("version", "", OtherInterface.Type.TEXT)
        )
    )

    override fun onOtherItemClicked(activity: AppCompatActivity, id: String) {
        when (id) {
            SETTINGS -> activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra("itemId", id))
            SUBSCRIPTIONS -> activity.startActivity(UserSubscriptionListActivity.createIntent(activity))
            CREDITS -> activity.startActivity(UserCreditListActivity.createIntent(activity))
            SALES_CONDITIONS -> openFacilityPage(activity, R.string.payments_sales_conditions) { it.salesConditionsUrl }
            CANCELLATION_POLICY -> openFacilityPage(activity, R.string.payments_cancellation_policy) { it.cancellationPolicyUrl }
            // A row of My clubs: that facility becomes the selected one and the home starts again on it.
            in clubIds -> ViewModelProvider(activity)[HomeViewModel::class.java].getFacilityPublicProfileStatus(activity, id)
                .observe(activity, object : ResultCallback<FacilityChangeResult>() {
                    override fun onSuccess(data: FacilityChangeResult) {
                        if (data.isChangeConfirmed) HomeActivity.startWithFacilityChange(activity)
                    }
                })
        }
    }

    /** The selected facility's page that [url] picks (a purchase screen's conditions), titled [title], once the facility has loaded. */
    private fun openFacilityPage(activity: AppCompatActivity, title: Int, url: (Facility) -> String?) {
        PaymentsApi(activity).getFacilityLiveData(AnalyticsTracker.SELECTED_FACILITY_ID).observeOnceOwned(activity) { result ->
            result.data?.let(url)?.takeIf { it.isNotBlank() }
                ?.let { activity.startActivity(FacilityWebViewActivity.createIntent(activity, it, activity.getString(title))) }
        }
    }

    override fun onCardDismiss(context: Context, view: View, id: String) {

    }

    override fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

    }
}
