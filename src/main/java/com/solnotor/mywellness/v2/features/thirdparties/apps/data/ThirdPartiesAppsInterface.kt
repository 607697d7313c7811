/*
 * Declares the feature module contract for third-party account connections. onCreate prepares the
 * items, getThirdPartiesApps publishes them as a LiveData Resource, and connect, disconnect and
 * shouldOverrideItemClicked let an implementation act on a chosen ConnectionItem.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.data

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.connection.ConnectionItem
import app.connection.IThirdPartiesItem
import app.reflection.registry.FeatureModule
import resource.Resource

interface ThirdPartiesAppsInterface : FeatureModule {

    fun getThirdPartiesApps(context: Context): LiveData<Resource<List<IThirdPartiesItem>>>

    fun connect(activity: FragmentActivity, item: ConnectionItem)

    fun getCustomThirdPartiesAccount(context: Context): List<ConnectionItem>

    fun disconnect(activity: FragmentActivity, item: ConnectionItem)

    override fun onCreate(context: Context)

    fun shouldOverrideItemClicked(item: ConnectionItem): Boolean
}
