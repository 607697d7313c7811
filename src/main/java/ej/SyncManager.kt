package ej

import android.accounts.Account
import android.content.Context
import android.content.SyncResult
import android.util.Log
import api.ApiClient
import app.account.AccountStore
import app.enduser.EndUserRequestClient
import app.facility2.FacilityService
import app.network.api.toApiResponseFromRetrofit
import com.solnotor.mywellness.sdk.android.core.model.LoginStatusTypes
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import resource.ApiSuccess

/**
 * The background refresh the splash starts for a signed-in [Account]: the facilities the user
 * belongs to and the selected facility are read from the backend again and stored on the device
 * (FacilityStorage), and the session is checked. Each call blocks its thread; what it stored and what failed are counted in
 * the [SyncResult].
 */
object SyncManager {

    /** The facilities the user belongs to (GET v2/enduser/facility/MyFacilities). */
    suspend fun syncUserData(context: Context, account: Account, syncResult: SyncResult) {
        // FacilityService registers the end-user client on the core service address.
        FacilityService(context.applicationContext, SdkVersionConfig)
        val client = EndUserRequestClient.getInstance() ?: return
        client.setAccountName(account.name)
        val result = try {
            client.rawRequests.getMyFacilities("", "").toApiResponseFromRetrofit(context)
        } catch (e: Exception) {
            Log.e("SyncManager", e.message.toString(), e)
            null
        }
        if (result is ApiSuccess) {
            val storage = FacilityStorage(context)
            result.data.orEmpty().forEach { storage.setFacilityByFacilityIdNew(it) }
            syncResult.stats.numUpdates += result.data.orEmpty().size
        } else {
            syncResult.stats.numIoExceptions++
        }
    }

    /** The selected facility's details (GET v2/enduser/facility/detail); none selected, nothing read. */
    suspend fun syncFacilityData(context: Context, account: Account, syncResult: SyncResult) {
        val storage = FacilityStorage(context)
        val facilityId = storage.getSelectedFacility()?.id ?: return
        val result = FacilityService(context.applicationContext, SdkVersionConfig).getFacilityByFacilityIdNew(facilityId)
        if (result is ApiSuccess) {
            storage.setFacilityByFacilityIdNew(result.data)
            syncResult.stats.numUpdates++
        } else {
            syncResult.stats.numIoExceptions++
        }
    }

    /**
     * Whether the backend still holds the session (GET v2/enduser/account/LoginStatus): when it
     * no longer does for the account the device holds, the logout is marked pending for the next
     * start and the account removed (an open screen's IsLoggedLiveData turns NotLogged and offers
     * the logout).
     */
    fun syncAppData(context: Context, account: Account, syncResult: SyncResult) {
        val status = ApiClient(context, SdkVersionConfig).fetchLoginStatus()
        if (status is ApiSuccess) {
            if (LoginStatusTypes.NotLogged == status.data.status && AccountStore(context).getAccount() == account) {
                AccountStore(context).setLogoutPending(true)
                AccountStore(context).clearAccount()
            }
        } else {
            syncResult.stats.numIoExceptions++
        }
    }
}
