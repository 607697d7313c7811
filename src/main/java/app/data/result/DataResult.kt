package app.data.result

/**
 * The outcome of a repository call that is awaited rather than observed: [Success] with its value,
 * or [Error] with the message of what failed.
 */
sealed class DataResult<out T> {

    class Success<out T>(val value: T) : DataResult<T>()

    class Error(val message: String, val throwable: Throwable? = null) : DataResult<Nothing>()

    /** The value of a success; null for an error. */
    fun getData(): T? = (this as? Success)?.value

    val isSuccess: Boolean get() = this is Success
}
