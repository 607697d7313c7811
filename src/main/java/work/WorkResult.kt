package work

import com.serte.backgroundfetch.StatusType

/**
 * What a background task hands back: its [data] once it posted it, and the [status] of the run.
 * [tag] names the task that produced it.
 */
class WorkResult<T>(val tag: String) {

    class Status(val type: StatusType, val exception: Throwable? = null)

    @Volatile
    var status: Status = Status(StatusType.EXCEPTION)
        private set

    @Volatile
    var data: T? = null
        private set

    internal var onPosted: ((WorkResult<T>) -> Unit)? = null

    /** Called by the task with its result; the helper then delivers it to the screen. */
    fun postResult(result: T) {
        data = result
        status = Status(StatusType.NO_ERRORS)
        onPosted?.invoke(this)
    }

    internal fun postFailure(exception: Throwable) {
        status = Status(StatusType.EXCEPTION, exception)
        onPosted?.invoke(this)
    }
}
