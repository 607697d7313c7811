/*
 * Completes a select in two steps: once the profile loads, it writes the chosen lifestyle code
 * into it and adds the profile update as a second source of the same mediator. UpdateCallback then
 * writes the save's result. An error at either step ends as Resource.error with a null payload, so
 * the mediator never stays at loading after a reported failure.
 */
package com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import resource.Resource
import resource.ResultCallback

class SelectCallback(
    private val lifestyleCode: String,
    private val liveData: MediatorLiveData<Resource<Boolean>>,
    private val app: DefaultLifestylesApp,
    private val activity: FragmentActivity
) : ResultCallback<UserProfile>() {

    override fun reportError(profile: UserProfile?, message: String) {
        super.reportError(profile, message)
        liveData.setValue(Resource.error(message, null))
    }

    override fun postResult(userProfile: UserProfile) {
        // Changes the loaded profile object in place, then saves that same object.
        userProfile.lifestyleCode = lifestyleCode
        // The mediator stays at loading until UpdateCallback posts, so observers see only the
        // save's outcome, not the profile load.
        liveData.addSource(
            app.getUserRepository(activity).updateUserProfile(userProfile),
            UpdateCallback(liveData)
        )
    }

    /**
     * Forwards the save's Boolean as a success, and an error as an error.
     */
    class UpdateCallback(private val liveData: MediatorLiveData<Resource<Boolean>>) :
        ResultCallback<Boolean>() {

        override fun reportError(data: Boolean?, message: String) {
            super.reportError(data, message)
            liveData.setValue(Resource.error(message, null))
        }

        override fun postResult(data: Boolean) {
            liveData.value = Resource.success(data)
        }
    }
}
