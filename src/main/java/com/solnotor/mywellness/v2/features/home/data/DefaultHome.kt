/*
 * Builds the home screen's four bottom-bar tabs and maps each tab id to the fragment it shows.
 * After creating the items, getHomeBottomBarItem wires the More tab to the view model: the user's
 * profile picture sets its image and the unread-notification count toggles its badge. A listener
 * registered with LocalChangesManager under this class's key repeats the matching request when a
 * notification-count or profile-picture change event arrives.
 */
package com.solnotor.mywellness.v2.features.home.data

import android.content.Context

import androidx.fragment.app.Fragment

import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView

import home.viewmodel.HomeViewModel

import ui.facilityarea.FacilityAreaFragment

import kotlin.collections.listOf
import kotlin.Unit

import resource.ResultCallback

import app.localchanges.LocalChangeEvent
import app.localchanges.LocalChangesManager

import results.ResultsFragment
import mymovement.MyMovementFragment
import app.more.MoreFragment

class DefaultHome : HomeInterface {
    companion object {
        private const val RESULTS_FRAGMENT = "com.solnotor.mywellness.results.features.ResultsFragment"
    }

    override fun getHomeBottomBarItem(context: Context,
                                      nav: MyWellnessNavigationView,
                                      homeViewModel: HomeViewModel
    ): List<MyWellnessNavigationView.NavigationItem> {
        // Only the More item is a MoreNavigationItem; the other three share one item type and
        // differ only by id and icon.
        val faItem = MyWellnessNavigationView.NavigationItem.FeatureNavigationItem(nav, HomeInterface.FACILITY_AREA, R.drawable.ic_home)
        val myMovementItem = MyWellnessNavigationView.NavigationItem.FeatureNavigationItem(nav, HomeInterface.MY_MOVEMENT, R.drawable.ic_carousel_horizontal)
        val resultsItem = MyWellnessNavigationView.NavigationItem.FeatureNavigationItem(nav, HomeInterface.RESULTS, R.drawable.ic_chart_bar)
        val moreItem = MyWellnessNavigationView.NavigationItem.MoreNavigationItem(nav, HomeInterface.SETTINGS)
        // Starts the picture and badge requests, and registers the change listener anew, each time
        // the bar is built.
        setupMoreTabData(context, moreItem, homeViewModel)
        return listOf(faItem, myMovementItem, resultsItem, moreItem)
    }

    override fun getHomeFragment(item: MyWellnessNavigationView.NavigationItem): Fragment {
        // Items must carry one of the four HomeInterface ids. For example, an item with id "More"
        // yields a new MoreFragment, while any other id throws IllegalArgumentException.
        return when (item.id) {
            HomeInterface.FACILITY_AREA -> FacilityAreaFragment()
            HomeInterface.MY_MOVEMENT -> MyMovementFragment()
            HomeInterface.RESULTS -> ResultsFragment()
            HomeInterface.SETTINGS -> MoreFragment()
            else -> throw IllegalArgumentException("Unable to find the right fragment to show")
        }
    }

    private fun setupMoreTabData(context: Context, moreItem: MyWellnessNavigationView.NavigationItem.MoreNavigationItem, homeViewModel: HomeViewModel){
        // Initialize the more tab with the data
        setupMoreTabDataSetupProfilePicture(homeViewModel, context, moreItem)
        setupMoreTabDataSetupNotificationsCount(homeViewModel, context, moreItem)

        // Initialize the change listener, in place of the one an earlier bar registered
        LocalChangesManager.unregisterForChanges(this.javaClass)
        // The key is this.javaClass, the same key unregistered just above, so each rebuild swaps
        // the old registration for one whose handler holds the new moreItem.
        LocalChangesManager.registerForChanges(this.javaClass, listOf("change_notification_count", "change_profile_picture")).observeForever(
            TabChangeHandler(homeViewModel, context, moreItem)
        )
    }

    private fun setupMoreTabDataSetupProfilePicture(homeViewModel: HomeViewModel, context: Context, moreItem: MyWellnessNavigationView.NavigationItem.MoreNavigationItem){
        // Init the user profile picture
        homeViewModel.getUserProfile(context).observeForever(object : ResultCallback<UserProfile>() {
            override fun onSuccess(data: UserProfile) {
                // Each successful profile result replaces the tab image with the profile's picture
                // URL.
                moreItem.setImageUrl(data.pictureUrl)
            }
        })
    }

    private fun setupMoreTabDataSetupNotificationsCount(homeViewModel: HomeViewModel, context: Context, moreItem: MyWellnessNavigationView.NavigationItem.MoreNavigationItem){
        // Only onSuccess is overridden, so the badge changes only when a result succeeds.
        homeViewModel.getUnreadNotifications(context).observeForever(object : ResultCallback<NotificationUnread>() {
            override fun onSuccess(data: NotificationUnread) {
                // The badge is a flag, not a number: a count of 0 clears it and a count of 3 shows
                // it.
                moreItem.setBadge(data.unreadCount > 0)
            }
        })
    }

    /**
     * Nothing to set up here; the bar wiring happens in getHomeBottomBarItem instead.
     */
    override fun onCreate(context: Context) {

    }

    /**
     * Declared inner so it can call the enclosing class's private setup methods. It is a function
     * of LocalChangeEvent, the form the registration result accepts.
     */
    private inner class TabChangeHandler(
        private val homeViewModel: HomeViewModel,
        private val context: Context,
        private val moreItem: MyWellnessNavigationView.NavigationItem.MoreNavigationItem) : (LocalChangeEvent) -> Unit{
        /**
         * Any action other than "change_notification_count" takes the profile-picture branch.
         */
        override fun invoke(it: LocalChangeEvent) {
            if (it.action == "change_notification_count"){    // The notification count changed
                setupMoreTabDataSetupNotificationsCount(homeViewModel, context, moreItem)
            } else {        // The profile picture changed
                setupMoreTabDataSetupProfilePicture(homeViewModel, context, moreItem)
            }
        }
    }
}
