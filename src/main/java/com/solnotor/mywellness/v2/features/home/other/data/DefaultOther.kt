package com.solnotor.mywellness.v2.features.home.other.data

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api.ApiClient
import app.sync.UserRepository2
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import resource.Resource

/**
 * The "Other" list of the More tab: the "myClubs" entry, whose children are the user's facilities.
 * InterfaceRegistry creates it from the string resource mywellness_factory_other_interface.
 */
class DefaultOther : OtherInterface {

    companion object {
        const val MY_CLUBS = "myClubs"
    }

    override fun onCreate(context: Context) {

    }

    override fun getOther(activity: AppCompatActivity): LiveData<Resource<MutableList<OtherInterface.OtherItem>>> =
        UserRepository2(activity, UserStorage(activity), ApiClient(activity, SdkVersionConfig))
            .getUserFacilities()
            .map { resource ->
                val facilities = resource.data?.map { OtherInterface.OtherItem(it.id, it.name) }
                val items = facilities?.let {
                    mutableListOf(OtherInterface.OtherItem(MY_CLUBS, activity.getString(R.string.other_my_clubs), children = it))
                }
                Resource(resource.status, items, resource.message)
            }

    override fun onOtherItemClicked(activity: AppCompatActivity, id: String) {

    }

    override fun onCardDismiss(context: Context, view: View, id: String) {

    }

    override fun onRequestPermissionsResult(context: Context, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

    }
}
