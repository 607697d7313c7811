package app.service

import android.accounts.Account
import android.content.Context
import android.util.Base64
import android.util.Log
import app.user.response.UserProfileResponse
import auth.AccountUtils
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import network.HttpClientProvider as HttpSettings
import resource.ApiResult

/**
 * The signed-in user's profile and policy consent on the Core/User module, acting with the stored
 * account's session token. Without a signed-in account every call fails.
 */
class UserService(context: Context) {

    private val context: Context = context.applicationContext

    private fun <T> call(userId: String?, request: (UserRequestClient) -> T): ApiResult<T> = try {
        val account: Account = AccountUtils.getAccount(context) ?: throw IllegalStateException("No signed-in account")
        val id = userId ?: AccountUtils.getAccountId(context, account) ?: throw IllegalStateException("No user id")
        ApiResult.success(request(UserRequestClient(context, HttpSettings.createHttpClient(), null, id, account)))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.failure(e)
    }

    /** Accepts the end-user policy and gives marketing consent or not; the data is the user id. */
    fun acceptEndUserPolicy(acceptMarketing: Boolean): ApiResult<String> =
        call(null) { it.acceptEndUserPolicy(mapOf("acceptMarketingTermCondition" to acceptMarketing)).userId ?: "" }

    /** The profile of [epsUserId], or of the signed-in user when null. */
    fun getUserProfile(epsUserId: String?): ApiResult<UserProfileResponse> =
        call(epsUserId) { it.getProfile(com.solnotor.mywellness.sdk.android.core.service.user.input.GetUserProfileInput()) }

    fun saveUserProfile(model: UserModel): ApiResult<UserProfileResponse> =
        call(null) {
            it.saveProfile(
                mapOf(
                    "firstName" to model.firstName, "lastName" to model.lastName, "nickName" to model.nickname,
                    "phoneNumber" to model.phoneNumber, "height" to model.height, "weight" to model.weight,
                    "birthDate" to model.dateOfBirth, "gender" to model.gender
                )
            )
        }

    /** The picture bytes of a Base64 [pictureContent]. */
    fun encodePicture(pictureContent: String): ByteArray = Base64.decode(pictureContent, Base64.DEFAULT)

    /** A height in centimetres, in inches. */
    fun toHeightUnits(heightCm: Double): Double = heightCm / 2.54

    /** A weight in kilograms, in pounds. */
    fun toWeightUnits(weightKg: Double): Double = weightKg / 0.45359237
}
