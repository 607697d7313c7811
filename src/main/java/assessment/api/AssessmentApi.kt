/*
 * Retrofit service with one GET call; facilityId fills the path segment, and the result wraps a
 * PrescribedSurvey in a BaseResponse.
 */
package assessment.api

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.assessment.PrescribedSurvey
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface AssessmentApi {
    @GET("/User/{facilityId}/HasPrescribedSurvey")
    fun hasPrescribedSurvey(@Path(value = "facilityId") facilityId: String): Call<BaseResponse<PrescribedSurvey>>
}
