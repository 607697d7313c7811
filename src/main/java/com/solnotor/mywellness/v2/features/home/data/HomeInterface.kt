package com.solnotor.mywellness.v2.features.home.data

import android.content.Context

import androidx.fragment.app.Fragment

import com.solnotor.mywellness.v2.features.shared.widget.navigation.MyWellnessNavigationView

import home.viewmodel.HomeViewModel

import app.reflection.registry.FeatureModule

/**
 * Implementations compare NavigationItem.id with these constants. SETTINGS holds "More", so the
 * constant name and the id string differ.
 */
interface HomeInterface : FeatureModule {
    companion object {
        const val FACILITY_AREA = "FacilityArea"
        const val MY_MOVEMENT = "MyMovement"
        const val RESULTS = "Results"
        const val SETTINGS = "More"
    }

    /**
     * Returns the items that are shown as bottom bar items.
     * @param context context to get access to string resources, drawable, etc.
     * @param nav the view that contains the bottom bar navigation
     * @return list of items to show in bottom bar
     */
    fun getHomeBottomBarItem(context: Context, nav: MyWellnessNavigationView, homeViewModel: HomeViewModel): List<MyWellnessNavigationView.NavigationItem>

    /**
     * Given an item (one returned from getHomeBottomBarItem) returns the corresponding fragment
     * @param item the selected item
     * @return the fragment to show on home fragment container
     */
    fun getHomeFragment(item: MyWellnessNavigationView.NavigationItem): Fragment

    /**
     * Restated from FeatureModule. Every home module must implement it, even with an empty body.
     */
    override fun onCreate(context: Context)
}
