package raceresults

import android.content.Context
import androidx.lifecycle.LiveData
import app.viewmodel.RepositoryViewModel
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import resource.Resource

/** A race's leaderboard, page by page. */
class RaceResultViewModel : RepositoryViewModel() {

    /** The entries placed [from] to [to] (1-based, both included) of the race [raceId]. */
    fun getLeaderboard(context: Context, raceId: String, from: Int, to: Int): LiveData<Resource<ActivityLeaderboard>> =
        getRepository(context).getActivityLeaderboard(raceId, from, to)
}
