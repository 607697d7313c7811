package resource

import com.solnotor.mywellness.sdk.android.arch.core.Status

/**
 * A value on its way from storage or the network to the screen, with its [status]: loading (data
 * may hold what was cached), success (the data), or error (a message, the cached data if any, and
 * the [error] that caused it when there is one).
 */
open class Resource<out T>(
    val status: Status,
    open val data: T?,
    var message: String?,
    val error: Throwable? = null
) {

    /** A loaded value. */
    class Success<out T>(override val data: T) : Resource<T>(Status.SUCCESS, data, null)

    /** A failure carrying its cause. */
    class Error<out T>(error: Throwable?) : Resource<T>(Status.ERROR, null, error?.message, error)

    override fun toString() = "Resource(status=$status, data=$data, message=$message)"

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String?, data: T? = null): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> error(error: Throwable?): Resource<T> = Error(error)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
