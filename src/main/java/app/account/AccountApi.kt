/*
 * Declares the account service's authentication endpoints as suspend Retrofit functions. Each
 * returns the raw `Response` wrapper, so the caller reads the HTTP status and body itself;
 * `LoginService` turns these into `ApiResult` with `toApiResult`.
 */
package app.account

import com.solnotor.mywellness.sdk.android.apis.client.account.model.EmailCheckResponse
import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordBody
import com.solnotor.mywellness.sdk.android.apis.client.account.model.ValidatePasswordResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AccountApi {
  /**
   * Both query values are nullable, and Retrofit leaves a query parameter out of the URL when its
   * value is null.
   */
  @GET("/v2/enduser/authentication/FacilityClientSecret")
  suspend fun getFacilityClientSecret(
    @Query("facilityId") facilityId: String?,
    @Query("externalId") externalId: String?
  ): Response<FacilityClientSecretResponse>

  /**
   * The password travels in the request body, which the Retrofit instance's converter serializes.
   */
  @POST("/v2/enduser/authentication/ValidatePassword")
  suspend fun validatePassword(
    @Body request: ValidatePasswordBody
  ): Response<ValidatePasswordResponse>

  /** Whether an account uses [email]; nothing is sent to the address. */
  @GET("/v2/enduser/authentication/CheckEmail")
  suspend fun checkEmail(
    @Query("email") email: String
  ): Response<EmailCheckResponse>
}
