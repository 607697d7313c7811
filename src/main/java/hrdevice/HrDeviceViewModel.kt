package hrdevice

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import api.ApiClient
import app.network.api.toResource
import app.sync.UserRepository2
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import kotlinx.coroutines.Dispatchers
import resource.Resource

/**
 * The heart-rate monitor's screens: the user's profile, the devices linked to the account, and
 * linking or unlinking the monitor at the backend. Each LiveData gives the finished result once (the devices again after a link).
 */
class HrDeviceViewModel : ViewModel() {

    fun loadProfile(context: Context): LiveData<Resource<UserProfile>> = liveData(Dispatchers.IO) {
        emit(UserRepository2(context, UserStorage(context), api(context)).getUserProfileSuspend(false))
    }

    /** The devices linked to the account, given again each time a monitor is linked (in the picker). */
    fun loadDevices(context: Context): LiveData<Resource<List<LinkedDevice>>> = linked.switchMap {
        liveData(Dispatchers.IO) { emit(api(context).getUserDevices().toResource()) }
    }

    /** Links the monitor [serialNumber] (its Bluetooth address) in place of the one linked before. */
    fun linkDevice(context: Context, serialNumber: String): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(api(context).linkDevice(DeviceTypes.HeartRateMonitor, serialNumber).toResource().also { if (it.data == true) linked.postValue(Unit) })
    }

    fun unlinkDevice(context: Context, cloudLinked: Boolean): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(api(context).unlinkDevice(DeviceTypes.HeartRateMonitor, cloudLinked).toResource())
    }

    private fun api(context: Context) = ApiClient(context.applicationContext, SdkVersionConfig.DEFAULT)

    private companion object {
        /** Set when a monitor is linked, for the monitor screen below the picker. */
        val linked = MutableLiveData(Unit)
    }
}
