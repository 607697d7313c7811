/*
 * Supplies the dialog with a facility's access code as LiveData, running the repository call on
 * the Default dispatcher and emitting its single result.
 */
package alsafen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import base.BaseViewModel
import resource.Resource
import kotlinx.coroutines.Dispatchers
import app.reflection.registry.InterfaceRegistry

class AlsaFenViewModel: BaseViewModel() {

    fun getAccessCode(context: Context, facilityId: String): LiveData<Resource<AccessCodeResponse>> =
            liveData(Dispatchers.Default) {
                emit(getRepository(context).getAccessCode(facilityId))
            }

    override fun onCleared() {
        // Clears the shared registry factory when this view model is discarded.
        InterfaceRegistry.factory.clear()
    }
}
