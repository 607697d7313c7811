package sync

import android.accounts.Account
import android.content.Context
import api.ApiClient
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import preferences.AppPreferences
import resource.ApiSuccess

/**
 * Brings the account's challenge data on the device up to date: the user's closed challenges are
 * read from the backend and stored. Runs on the calling thread; without an account nothing is read.
 */
object AccountSync {

    @JvmStatic
    fun sync(context: Context, account: Account?) {
        if (account == null) return
        val response = ApiClient(context.applicationContext, SdkVersionConfig).getClosedChallenges(null)
        if (response is ApiSuccess) {
            AppPreferences.getInstance(context).saveClosedChallenges(response.data)
        }
    }
}
