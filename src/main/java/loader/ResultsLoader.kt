package loader

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import api.ApiClient
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import resource.ApiSuccess

/**
 * Loads the user's results score (the moves of their coaching summary) off the main thread. A
 * failed request gives score 0 with success false.
 */
class ResultsLoader(context: Context?) : AsyncTaskLoader<ResultsLoader.Result>(context!!) {

    class Result(val score: Int, val success: Boolean)

    override fun onStartLoading() {
        forceLoad()
    }

    override fun loadInBackground(): Result {
        val response = ApiClient(context, SdkVersionConfig.DEFAULT).getCoachingSummary()
        return if (response is ApiSuccess) Result(response.data.moves.value.toInt(), true) else Result(0, false)
    }
}
