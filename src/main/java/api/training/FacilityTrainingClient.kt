/*
 * Posts to the training service's Facility endpoints for the facility given at construction,
 * through CoreCall.post with the shared requester and account.
 */
package api.training

import android.accounts.Account
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.solnotor.mywellness.sdk.android.training.model.FacilityTraining
import com.solnotor.mywellness.sdk.android.training.service.facility.input.FacilityTrainingsRequest
import core.ApiRequester
import core.CoreCall
import wrapper.ApiWrapper

/** Client for the Training/Facility endpoints of one facility. */
class FacilityTrainingClient(
    val context: Context,
    val requester: ApiRequester,
    val host: String?,
    val facilityId: String?,
    val account: Account?
) {
    /**
     * The reply is a JSON list, so the element type is passed as a TypeToken's Type. A plain class
     * literal would lose the FacilityTraining element type to erasure.
     */
    fun getFacilityTrainings(request: FacilityTrainingsRequest): ApiWrapper<List<FacilityTraining>> =
        CoreCall.post(context, requester, account, requester.buildUrl(host, "Training", "Facility", facilityId, "Trainings"), request,
            object : TypeToken<List<FacilityTraining>>() {}.type)
}
