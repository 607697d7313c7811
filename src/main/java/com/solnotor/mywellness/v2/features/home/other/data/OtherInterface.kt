package com.solnotor.mywellness.v2.features.home.other.data

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.reflection.registry.FeatureModule
import resource.Resource

/**
 * The feature module behind the settings ("Other") list. InterfaceRegistry.getOtherInterface creates it from the class named in the
 * string resource mywellness_factory_other_interface.
 */
interface OtherInterface : FeatureModule {

    /** How the More tab and the settings screen draw an item. */
    enum class Type { ITEM, SWITCH, BUTTON, IMAGE, TEXT, TITLE, CARD, CARD_FULL }

    /** One entry of the list; an entry with children opens them as a list of its own. */
    data class OtherItem(
        val id: String,
        val title: String,
        val type: Type = Type.ITEM,
        val content: String = "",
        val subtitle: String = "",
        val icon: Int = 0,
        val children: List<OtherItem> = emptyList()
    ) {
        val iconRes: Int get() = icon
    }

    /** The entries to show, loaded for [activity]. */
    fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<OtherItem>>>

    fun onOtherItemClicked(activity: AppCompatActivity, id: String)

    /** The card [view] showing entry [id] was dismissed. */
    fun onCardDismiss(context: Context, view: View, id: String)

    fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
