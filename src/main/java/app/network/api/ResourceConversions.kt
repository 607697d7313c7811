package app.network.api

import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import resource.Resource

/**
 * Conversions from a backend call's [ApiResult] to the [Resource] the screens observe, and reads
 * of a finished [Resource].
 */
fun <T> ApiResult<T>.toResource(): Resource<T> = toResource { it }

/** Success maps its data through [transform]; an error keeps its message and cause. */
inline fun <T, R> ApiResult<T>.toResource(transform: (T) -> R): Resource<R> = when (this) {
    is ApiSuccess -> Resource.success(transform(data))
    is ApiError -> Resource(Status.ERROR, null, message, throwable)
}

@JvmName("toResourceWithReceiver")
inline fun <T, R> toResource(result: ApiResult<T>, transform: T.() -> R): Resource<R> =
    result.toResource { it.transform() }

fun <T> ApiResult<T>.toLiveResource(): Resource<T> = toResource()

fun <T> Resource<T>.getDataOrNull(): T? = if (status == Status.SUCCESS) data else null

fun <T> Resource<T>.getErrorMessage(): String? = if (status == Status.ERROR) message else null

/** The data of a successful resource; throws when there is none. */
fun <T> Resource<T>.requireData(): T =
    getDataOrNull() ?: throw IllegalStateException("Resource has no data: $this")

/** A Retrofit response as an [ApiResult], as [toApiResponseFromRetrofit] reads it. */
fun <T> retrofit2.Response<T>.toApiResult(): ApiResult<T> = toApiResponseFromRetrofit()

fun <T> resourceOf(result: ApiResult<T>): Resource<T> = result.toResource()

/** A successful call's data mapped through [transform]; an error keeps its message and cause. */
inline fun <T, R> ApiResult<T>.mapData(transform: (T) -> R): Resource<R> = toResource(transform)

/** A successful resource's data mapped through [transform]; other states keep their message. */
inline fun <T, R> Resource<T>.mapData(transform: (T?) -> R): Resource<R> =
    if (status == Status.SUCCESS) Resource.success(transform(data)) else Resource(status, null, message, error)

@get:JvmName("isSuccessProperty")
val Resource<*>?.isSuccess: Boolean get() = this?.status == Status.SUCCESS

fun Resource<*>.isSuccess(): Boolean = status == Status.SUCCESS

@get:JvmName("isApiResultSuccess")
val ApiResult<*>.isSuccess: Boolean get() = this is ApiSuccess

/** The data of a call the caller knows to have succeeded. */
@get:JvmName("apiResultDataOf")
val <T> ApiResult<T>.dataOf: T get() = (this as ApiSuccess<T>).data

/** The data of a resource the caller knows to hold some. */
@Suppress("UNCHECKED_CAST")
val <T> Resource<T>.dataOf: T get() = data as T

fun <T> Resource<T>.dataOf(): T? = data

fun <T> Resource<T>.getData(): T? = data

fun <T> Resource<T>.dataOrNull(): T? = getDataOrNull()

@get:JvmName("dataOrNullProperty")
val <T> Resource<T>.dataOrNull: T? get() = getDataOrNull()

fun Resource<*>.errorMessage(): String? = getErrorMessage()

fun Resource<*>.message(): String? = message

/** The resource's message, or [default] when it has none. */
fun Resource<*>.getMessageOr(default: String?): String? = message?.takeIf { it.isNotEmpty() } ?: default
