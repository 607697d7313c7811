/*
 * Exposes barcode fetch and submit calls to the UI by handing them to a FacilityRepository that is
 * built once per view model. Both public calls go through getRepository, which creates the
 * repository from the application context on first use and keeps it until onCleared sets it back
 * to null. When a submission fails, the result is mapped so the error resource carries a localized
 * message, with its own text for an HTTP 409 response.
 */
package app.barcode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.facility2.FacilityService
import app.reflection.registry.InterfaceRegistry
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeResponse
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import facility.FacilityRepository
import retrofit2.HttpException
import resource.Resource

open class BarcodeViewModel : ViewModel() {
    private var repository: FacilityRepository? = null

    override fun onCleared() {
        repository = null
        InterfaceRegistry.getFacilityName()
    }

    fun fetchBarcodeResponse(context: Context, facilityId: String, isAuto: Boolean): LiveData<Resource<BarcodeResponse>> {
        return getRepository(context).getBarcode(facilityId, isAuto)
    }

    protected fun getRepository(context: Context): FacilityRepository {
        // The cached repository is returned without taking the lock; only the first call builds a
        // new one.
        if (repository != null) return repository!!
        synchronized(this@BarcodeViewModel) {
            // The application context is passed on instead of the caller's context, so the service
            // and storage do not keep a reference to an Activity.
            val applicationContext = context.applicationContext

            val service = FacilityService(applicationContext, SdkVersionConfig)
            val localFacilityStorage = FacilityStorage(applicationContext)
            val repository = FacilityRepository(service, localFacilityStorage)
            this.repository = repository
            return repository
        }
    }

    fun submitBarcode(context: Context, facilityId: String, barcode: String): LiveData<Resource<Unit>> {
        // The saved resource's status is checked by reference against Status.ERROR; a resource
        // with any other status passes through unchanged.
        return getRepository(context).saveBarcode(BarcodeBody(facilityId, barcode)).map { resource ->
            if (resource.status === Status.ERROR) {
                // Only an HttpException with code 409 gets the specific message; every other
                // failure, including errors that are not HTTP errors, gets the generic
                // description.
                val message = if (resource.error is HttpException && (resource.error as HttpException).code() == 409) {
                    context.getString(R.string.barcode_input_error_409_description)
                } else {
                    context.getString(R.string.barcode_input_error_description)
                }
                resource.message = message
            }
            resource
        }
    }
}
