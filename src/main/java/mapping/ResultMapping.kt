package mapping

import app.data.result.DataResult
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.Resource

/** A backend call's result as a [DataResult]. */
fun <T> toResource(result: ApiResult<T>): DataResult<T> = mapResource(result) { it }

/** A successful call's body mapped through [transform]; an error keeps its message and cause. */
fun <T, R> mapResource(result: ApiResult<T>, transform: (T) -> R): DataResult<R> = when (result) {
    is ApiSuccess -> DataResult.Success(transform(result.data))
    is ApiError -> DataResult.Error(result.message, result.throwable)
}

/** A [DataResult] as the [Resource] observers read: success with its value, or the error's message. */
fun <T> toSingleResult(result: DataResult<T>): Resource<T> = when (result) {
    is DataResult.Success -> Resource.success(result.value)
    is DataResult.Error -> Resource.error(result.message, null)
}
