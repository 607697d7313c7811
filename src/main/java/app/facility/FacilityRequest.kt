package app.facility

import android.accounts.Account
import android.content.Context
import com.solnotor.mywellness.sdk.android.training.model.EquipmentSnapshotList
import com.solnotor.mywellness.sdk.android.training.service.facility.input.FacilityInput
import core.ApiRequester
import core.CoreCall
import wrapper.ApiWrapper
import java.io.IOException

/**
 * The Training/Facility read of one facility (CmsService.getFacility), on the facility's own
 * address when given; the token steps are those of the api.client2 clients.
 */
class FacilityRequest(
    private val context: Context,
    private val requester: ApiRequester,
    private val facilityUrl: String?,
    private val facilityId: String?,
    private val account: Account?
) {
    @Throws(IOException::class)
    fun execute(input: FacilityInput): ApiWrapper<EquipmentSnapshotList> =
        CoreCall.post(context, requester, account, requester.buildUrl(facilityUrl, "Training", "Facility", facilityId, "Details"), input, EquipmentSnapshotList::class.java)
}
