/*
 * Posts facility lookups to the core service's Application endpoints for the tenant given at
 * construction, through CoreCall.post with the shared requester and account. Each method builds
 * its URL from the host, the fixed segments Core and Application, the tenant and the operation
 * name, then hands the request and the reply type to CoreCall.post.
 */
package api.client2

import android.accounts.Account
import android.content.Context
import com.solnotor.mywellness.sdk.android.core.model.FacilityInfo
import com.solnotor.mywellness.sdk.android.core.service.application.input.FacilityInfoByUrlRequest
import com.solnotor.mywellness.sdk.android.core.service.application.input.NearbyFacilitiesRequest
import core.ApiRequester
import core.CoreCall
import wrapper.ApiWrapper

/** Client for the Core/Application facility lookups of one tenant (the app's). */
class FacilityInfoClient(
    val context: Context,
    val requester: ApiRequester,
    val host: String?,
    val tenant: String?,
    val account: Account?
) {
    fun getFacilityInfoByUrl(request: FacilityInfoByUrlRequest): ApiWrapper<FacilityInfo> =
        CoreCall.post(context, requester, account, requester.buildUrl(host, "Core", "Application", tenant, "FacilityInfoByUrl"), request, FacilityInfo::class.java)

    /**
     * The reply is read as FacilitiesData, whose facilities list is nullable, so callers must
     * handle a reply with no list at all.
     */
    fun getNearbyFacilities(request: NearbyFacilitiesRequest): ApiWrapper<FacilitiesData> =
        CoreCall.post(context, requester, account, requester.buildUrl(host, "Core", "Application", tenant, "NearbyFacilities"), request, FacilitiesData::class.java)
}
