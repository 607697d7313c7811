package app.data.util

import app.data.result.DataResult
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess

/** A call's outcome as a [DataResult]: the body on success, the server's message on error. */
fun <T> ApiResult<T>.toResult(): DataResult<T> = toResult { this }

/** As [toResult], with the successful body mapped by [transform]. */
fun <T, R> ApiResult<T>.toResult(transform: T.() -> R): DataResult<R> = when (this) {
    is ApiSuccess -> DataResult.Success(data.transform())
    is ApiError -> DataResult.Error(message, throwable)
}

/** Both bodies joined by [combine] when both calls succeeded; else the first error. */
fun <A, B, R> combineResults(first: ApiResult<A>, second: ApiResult<B>, combine: (A, B) -> R): ApiResult<R> =
    when {
        first is ApiError -> ApiError(first.message, first.errors, first.throwable)
        second is ApiError -> ApiError(second.message, second.errors, second.throwable)
        else -> ApiSuccess(combine((first as ApiSuccess).data, (second as ApiSuccess).data))
    }
