/*
 * Turns a user profile load into a Boolean Resource telling whether the stored lifestyle code
 * equals the code being disconnected, and writes it into the mediator given by the caller. A
 * failed load becomes Resource.error with a null payload.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.Resource
import resource.ResultCallback

class ProfileCallback(
    private val liveData: MediatorLiveData<Resource<Boolean>>,
    private val disconnectedLifestyleCode: String
) : ResultCallback<UserProfile>() {

    /**
     * Sets an error value so the mediator does not keep its earlier value.
     */
    override fun reportError(profile: UserProfile?, message: String) {
        super.reportError(profile, message)
        liveData.setValue(Resource.error(message, null))
    }

    override fun postResult(data: UserProfile) {
        // Example: stored code x and disconnectedLifestyleCode x give success(true); a null stored
        // code gives false, since the argument is a non-null String.
        liveData.setValue(Resource.success(data.lifestyleCode == disconnectedLifestyleCode))
    }
}
