package cache

import app.data.result.DataResult
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.NetworkBoundResource

/**
 * A [NetworkBoundResource] whose caller awaits the one outcome: the stored value (fetched first
 * when missing or stale), or the error of the fetch.
 */
abstract class CachedNetworkResource<ResultType, RequestType>(forceFetch: Boolean = false) :
    NetworkBoundResource<ResultType, RequestType>(forceFetch) {

    /** An error, or a success with nothing stored, gives [DataResult.Error]. */
    suspend fun asResult(): DataResult<ResultType> {
        val resource = fetchSuspend()
        val data = resource.data
        return if (resource.status == Status.SUCCESS && data != null) DataResult.Success(data)
        else DataResult.Error(resource.message ?: "")
    }
}
