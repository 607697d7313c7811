package resultutils

import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.Resource

/** The body of a success; null for an error. */
fun <T> ApiResult<T>.getData(): T? = (this as? ApiSuccess<T>)?.data

val ApiResult<*>.isError: Boolean get() = this is ApiError

val Resource<*>.isError: Boolean get() = status == Status.ERROR
