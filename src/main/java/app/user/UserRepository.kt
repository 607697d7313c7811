/*
 * Wraps UserService calls as LiveData streams that run on the IO dispatcher once observed. Each
 * stream emits a loading resource and then one success or error resource. Only an ApiSuccess
 * result counts as success, and any other result becomes an error that drops the response's
 * details.
 */
package app.user

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import resource.ApiSuccess
import resource.Resource
import app.service.UserService
import kotlinx.coroutines.Dispatchers

open class UserRepository(private val service: UserService) {

    fun acceptEndUserPolicy(accepted: Boolean): LiveData<Resource<String>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        when (val response = service.acceptEndUserPolicy(accepted)) {
            is ApiSuccess -> {
                emit(Resource.success(response.data))
            }
            else -> emit(Resource.error("", null))
        }
    }

    fun getUserProfile(epsUserId: String?): LiveData<Resource<UserModel>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        when (val response = service.getUserProfile(epsUserId)) {
            is ApiSuccess -> {
                // The raw profile result is converted into the UserModel that observers receive.
                val userModel = UserModel.fromUserProfileResult(response.data)
                emit(Resource.success(userModel))
            }
            else -> emit(Resource.error("", null))
        }
    }

    fun saveUserProfile(model: UserModel): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())

        when (service.saveUserProfile(model)) {
            is ApiSuccess -> {
                // After a successful save, the encoded picture and the converted height and weight
                // are logged, each only when that field is set. The emitted result is then always
                // true.
                model.pictureContent?.let { Log.d("UserRepository", service.encodePicture(it).toString()) }
                model.height?.let { Log.d("UserRepository", service.toHeightUnits(it.toDouble()).toString()) }
                model.weight?.let { Log.d("UserRepository", service.toWeightUnits(it.toDouble()).toString()) }
                emit(Resource.success(true))
            }
            else -> emit(Resource.error("", false))
        }
    }

    companion object
}
