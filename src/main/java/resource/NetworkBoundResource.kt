package resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers

/**
 * Serves [ResultType] from local storage, and fetches [RequestType] from the network first when
 * [forceFetch] is set or [shouldFetch] says the stored value is missing or stale. A fetched value
 * is saved, then read back from storage. A failed fetch gives an error carrying the stored value.
 *
 * Subclasses name the steps in either of the code's styles: [createCall], [fetchFromNetwork] or [fetchRemote]
 * for the call, [loadFromDatabase], [loadFromDb] or [loadLocal] for the read, [saveCallResult],
 * [saveNetworkResult] or [saveLocal] for the write.
 */
abstract class NetworkBoundResource<ResultType, RequestType>(private val forceFetch: Boolean = false) {

    protected open suspend fun createCall(): ApiResult<RequestType> =
        throw UnsupportedOperationException("createCall or fetchRemote must be overridden")

    protected open suspend fun fetchFromNetwork(): ApiResult<RequestType> = createCall()

    protected open suspend fun fetchRemote(): ApiResult<RequestType> = fetchFromNetwork()

    protected open suspend fun loadFromDatabase(): ResultType? =
        throw UnsupportedOperationException("loadFromDatabase, loadFromDb or loadLocal must be overridden")

    protected open suspend fun loadFromDb(): ResultType? = loadFromDatabase()

    protected open suspend fun loadLocal(): ResultType? = loadFromDb()

    protected open suspend fun saveCallResult(item: RequestType) {
        throw UnsupportedOperationException("saveCallResult or saveLocal must be overridden")
    }

    protected open suspend fun saveNetworkResult(item: RequestType) = saveCallResult(item)

    protected open suspend fun saveLocal(item: RequestType) = saveNetworkResult(item)

    protected open suspend fun shouldFetch(data: ResultType?): Boolean = true

    /** Runs the steps once and gives the final resource. */
    suspend fun fetchSuspend(): Resource<ResultType> {
        val local = loadLocal()
        if (!forceFetch && !shouldFetch(local)) return Resource.success(local)
        return when (val result = fetchRemote()) {
            is ApiSuccess -> {
                saveLocal(result.data)
                Resource.success(loadLocal())
            }
            is ApiError -> Resource.error(result.message, local)
        }
    }

    suspend fun asResource(): Resource<ResultType> = fetchSuspend()

    /** Emits loading, then the final resource, on the IO dispatcher. */
    fun asLiveData(): LiveData<Resource<ResultType>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(fetchSuspend())
    }
}
