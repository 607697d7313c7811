/*
 * Requests leaderboard data as observable Resource-wrapped responses for the facility held in
 * AnalyticsTracker.SELECTED_FACILITY_ID, which is read on each call.
 */
package leaderboard2

import analytics.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardResponse
import resource.Resource
import base.BaseViewModel

class LeaderboardRepository : BaseViewModel() {

    fun getLeaderboardPage(context: Context, from: Int, to: Int): LiveData<Resource<LeaderboardResponse>> {
        val repository = getUserRepository(context)
        val facilityId = AnalyticsTracker.SELECTED_FACILITY_ID
        return repository.getLeaderboard(facilityId, from, to)
    }

    fun getUserPage(context: Context, userPosition: Int): LiveData<Resource<LeaderboardResponse>> {
        val repository = getUserRepository(context)
        val facilityId = AnalyticsTracker.SELECTED_FACILITY_ID
        // Uses the same leaderboard request, passing userPosition and 1 in place of from and to.
        return repository.getLeaderboard(facilityId, userPosition, 1)
    }
}
