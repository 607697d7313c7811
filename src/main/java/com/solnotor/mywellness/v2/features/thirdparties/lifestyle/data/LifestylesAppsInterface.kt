/*
 * Defines the contract of a lifestyle-app feature module: onCreate prepares state,
 * getLifestylesApps publishes the item list, and connect, disconnect and select act on one item.
 * select and the disconnect check return LiveData of a Boolean Resource, which
 * DefaultLifestylesApp fills in through its callbacks.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.connection.ConnectionItem
import app.connection.IThirdPartiesItem
import app.reflection.registry.FeatureModule
import resource.Resource

interface LifestylesAppsInterface : FeatureModule {

    override fun onCreate(context: Context)

    fun getLifestylesApps(context: Context, integratorChoice: String?): LiveData<Resource<List<IThirdPartiesItem>>>

    fun shouldOverrideItemClicked(context: Context, item: ConnectionItem): Boolean

    fun connect(activity: FragmentActivity, item: ConnectionItem)

    fun disconnect(activity: FragmentActivity, item: ConnectionItem)

    fun select(activity: FragmentActivity, lifestyleCode: String): LiveData<Resource<Boolean>>

    fun isDisconnectedLifestyleCodeTheSameSelectedAsLifestyleTracker(activity: FragmentActivity, disconnectedLifestyleCode: String): LiveData<Resource<Boolean>>

}
