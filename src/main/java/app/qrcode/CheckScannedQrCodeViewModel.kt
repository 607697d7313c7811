/*
 * Checks a scanned QR code and lists the user's facility IDs, each through a LiveData that is
 * filled later. checkQrCode first fetches the Firebase installation ID asynchronously, then calls
 * the repository on the IO dispatcher with the code, that ID and the facility IDs, and posts the
 * response. getFacilityIds reads the user's facilities and posts only their IDs. Callers must
 * observe the returned LiveData, since nothing is set before the asynchronous work finishes.
 */
package app.qrcode

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.sync.UserRepository2
import base.BaseViewModel
import resource.ResultCallback
import com.google.firebase.installations.FirebaseInstallations
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource

class CheckScannedQrCodeViewModel : BaseViewModel() {

    fun checkQrCode(context: Context, qrCode: String, facilityIdList: List<String>): LiveData<Resource<Pair<QrCodeAccessCodeResultType, QrCodeAccessCodeResponse?>>> {
        val result =
            MediatorLiveData<Resource<Pair<QrCodeAccessCodeResultType, QrCodeAccessCodeResponse?>>>()

        FirebaseInstallations.getInstance()
            .id
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val installationId = task.result
                    Log.d("Installations", "Installation ID: $installationId")
                    // postValue is used because the repository call runs off the main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        val response = getRepository(context).checkQrCode(qrCode, installationId, facilityIdList)
                        result.postValue(response)
                    }
                } else {
                    Log.e("Installations", "Unable to get Installation ID")
                    // Without an installation ID the repository is never called; observers get an
                    // error Resource with no data.
                    result.postValue(Resource.error("Unable to get Installation ID"))
                }
            }

        return result
    }

    fun getFacilityIds(context: Context): LiveData<List<String>> =
        MediatorLiveData<List<String>>().apply {
            val liveDataSource = getSessionProvider(context).getUserFacilities()
            this.addSource(liveDataSource, object : ResultCallback<List<FacilityItem>>() {
                override fun onError(data: List<FacilityItem>?, message: String) {
                    // Each callback detaches the source after its first result, so only one list
                    // is ever posted; an error posts an empty list instead of an error.
                    this@apply.removeSource(liveDataSource)
                    this@apply.postValue(emptyList())
                }

                override fun onSuccess(data: List<FacilityItem>) {
                    this@apply.removeSource(liveDataSource)
                    // Facilities with a null ID are dropped.
                    this@apply.postValue(data.mapNotNull { it.facilityId })
                }
            })
        }
}
