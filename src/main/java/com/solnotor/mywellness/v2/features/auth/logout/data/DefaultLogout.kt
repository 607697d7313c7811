/*
 * Default logout module: it ends the session through SessionManager on a background executor and
 * reports completion through LiveData, while its onCreate hook does nothing.
 */
package com.solnotor.mywellness.v2.features.auth.logout.data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import session.SessionManager
import common.AppExecutors
import resource.Resource

@Suppress(
    "NAME_SHADOWING", "LocalVariableName", "FunctionName", "RedundantSuppression",
    "NonAsciiCharacters", "EnumEntryName", "ObjectPropertyName", "UnusedPrivateProperty",
    "ConstPropertyName", "SpellCheckingInspection", "DeprecatedCallableAddReplaceWith",
    "SpellCheckingInspection", "HttpUrlsUsage",
)
open class DefaultLogout : LogoutInterface {

    override fun onCreate(context: Context) {
    }


    /**
     * Returns the LiveData at once, before any work is done. The work runs on AppExecutors'
     * executor, so the value arrives later through postValue, the LiveData call meant for non-main
     * threads. logout runs before clearData, and the result posted is always success(true).
     */
    override fun performLogout(context: Context): LiveData<Resource<Boolean>> {
        val data = MutableLiveData<Resource<Boolean>>()
        AppExecutors.instance.executor().execute{
            SessionManager.instance.also {
                it.logout(context)
                it.clearData(context, true)
            }
            data.postValue(Resource.success(true))
        }
        return data
    }

}
