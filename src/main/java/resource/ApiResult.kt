package resource

/**
 * The outcome of one backend call: [ApiSuccess] with the body, or [ApiError] with the server's
 * message, its error list and the cause.
 */
sealed class ApiResult<out T> {

    companion object {
        /** A null [data] (a reply without a body) is wrapped as it is. */
        @Suppress("UNCHECKED_CAST")
        fun <T> success(data: T?): ApiResult<T> = ApiSuccess(data as T)

        fun <T> error(throwable: Throwable): ApiResult<T> =
            ApiError(message = throwable.message ?: "", throwable = throwable)

        fun <T> failure(throwable: Throwable): ApiResult<T> = error(throwable)

        fun <T> fromException(throwable: Throwable): ApiResult<T> = error(throwable)
    }
}

class ApiSuccess<out T>(val data: T) : ApiResult<T>() {
    /** The same value as [data]. */
    val body: T get() = data

    /** The same value as [data]. */
    val value: T get() = data

    override fun toString() = "ApiSuccess(data=$data)"
}

class ApiError<out T>(
    val message: String = "",
    val errors: Any? = null,
    val throwable: Throwable? = null
) : ApiResult<T>() {

    constructor(exception: Throwable) : this(exception.message ?: "", null, exception)

    /** The same text as [message]. */
    val errorMessage: String get() = message

    override fun toString() = "ApiError(message=$message, errors=$errors, throwable=$throwable)"
}
