/*
 * Serves the facility-code screens by wrapping suspend repository calls in LiveData that run on
 * Dispatchers.IO and emit one Resource each. Three repositories are built lazily on first use by
 * matching getters, each from the application context and the same client configuration. They are
 * then cached in nullable fields for the view model's lifetime. onCleared nulls those fields so
 * the repositories and what they hold can be collected with the view model.
 */
package app.facilitycode

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.facility2.FacilityService
import app.network.api.BaseApiClient
import app.trainings.TrainingsService
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import lc.CoreRepository
import mc.CoreApi
import facility.FacilityRepository
import join.JoinRepository
import kotlinx.coroutines.Dispatchers
import resource.Resource

class FacilityCodeViewModel : ViewModel() {

    /**
     * Null until the matching getter first runs and again after onCleared; apart from onCleared,
     * only the getters write these fields.
     */
    private var facilityRepository: FacilityRepository? = null
    private var joinRepository: JoinRepository? = null
    private var tgAppRepository: CoreRepository? = null

    override fun onCleared() {
        super.onCleared()
        facilityRepository = null
        tgAppRepository = null
        joinRepository = null
    }

    /**
     * Returns the cached repository when present; otherwise builds CoreStorage and CoreApi inside
     * a block synchronized on this view model and stores the result. The local variable lets the
     * null check and the return use a single read of the field.
     */
    protected fun getTgAppRepository(context: Context): CoreRepository {
        var repository = tgAppRepository
        if (repository == null) {
            repository = synchronized(this) {
                val appContext = context.applicationContext
                val storage = CoreStorage()
                // All three getters pass this same three-argument client configuration.
                val clientConfig = BaseApiClient.ClientConfig(
                    "",
                    101,
                    false
                )
                val serviceManager = CoreApi(appContext, clientConfig)
                CoreRepository(storage, serviceManager).also { tgAppRepository = it }
            }
        }
        return repository
    }

    fun getFacilityByFacilityCode(context: Context, facilityCode: String): LiveData<Resource<Facility>> {
        // The builder starts the block when the LiveData first gets an active observer, so the
        // repository is built and the request sent on an IO thread rather than on the caller's
        // thread.
        return liveData(Dispatchers.IO) {
            emit(getFacilityRepository(context).getFacilityByFacilityUrlSuspended(facilityCode))
        }
    }

    fun getFacilityByFacilityId(context: Context, facilityId: String): LiveData<Resource<Facility>> {
        return liveData(Dispatchers.IO) {
            emit(getFacilityRepository(context).getFacilityByFacilityIdSuspended(facilityId))
        }
    }

    protected fun getFacilityRepository(context: Context): FacilityRepository {
        var repository = facilityRepository
        if (repository == null) {
            repository = synchronized(this) {
                val appContext = context.applicationContext
                val clientConfig = BaseApiClient.ClientConfig(
                    "",
                    101,
                    false
                )
                val service = FacilityService(appContext, clientConfig)
                val storage = FacilityStorage(appContext)
                FacilityRepository(service, storage).also { facilityRepository = it }
            }
        }
        return repository
    }

    fun getTgAppAccessLink(context: Context): LiveData<Resource<String>> {
        return liveData(Dispatchers.IO) {
            emit(getTgAppRepository(context).getTgAppLink())
        }
    }

    /**
     * Like the other getters, this one is given the application context so the cached instance
     * never keeps an Activity alive.
     */
    protected fun getJoinRepository(context: Context): JoinRepository {
        // Same lazy, synchronized build as getTgAppRepository, here combining TrainingsService
        // with FacilityStorage.
        var repository = joinRepository
        if (repository == null) {
            repository = synchronized(this) {
                val appContext = context.applicationContext
                JoinRepository(
                    TrainingsService(
                        appContext,
                        BaseApiClient.ClientConfig(
                            "",
                            101,
                            false
                        )
                    ),
                    FacilityStorage(appContext)
                ).also { joinRepository = it }
            }
        }
        return repository
    }

    fun joinFacilityByEquipmentQrCode(
        context: Context,
        qrCodeValue: String
    ): LiveData<Resource<BaseResponse<QrCodeResponse?>?>?> {
        // Every level of the emitted type is nullable, so observers must handle a null Resource, a
        // null BaseResponse and a null QrCodeResponse.
        return liveData(Dispatchers.IO) {
            emit(getJoinRepository(context).joinByQrCode(qrCodeValue))
        }
    }
}
