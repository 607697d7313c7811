package resource

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Status

/**
 * Observes a [Resource] and calls the method for its status: [onLoading] (which calls
 * [onStart], then [onRequestStarted], then [onComplete]), [onSuccess] (which hands the data on to [onResult], then
 * [postResult], then [handleSuccess]) or [onError] (which hands on to [reportError], then [handleError], then the argument-less [onError]); callers
 * override whichever name they use.
 */
abstract class ResultCallback<T> : Observer<Resource<T>> {

    override fun onChanged(value: Resource<T>) {
        when (value.status) {
            Status.LOADING -> onLoading()
            @Suppress("UNCHECKED_CAST")
            Status.SUCCESS -> onSuccess(value.data as T)
            Status.ERROR -> onError(value.data, value.message ?: "")
        }
    }

    open fun onLoading() {
        onStart()
    }

    open fun onStart() {
        onRequestStarted()
    }

    open fun onRequestStarted() {
        onComplete()
    }

    open fun onComplete() {}

    /** Shows the loading state again (an error that brought nothing to show). */
    fun setLoadingVisible() = onLoading()

    open fun onSuccess(data: T) {
        onResult(data)
    }

    open fun onResult(data: T) {
        postResult(data)
    }

    open fun postResult(data: T) {
        handleSuccess(data)
    }

    open fun handleSuccess(data: T) {}

    open fun onError(data: T?, message: String) {
        reportError(data, message)
    }

    open fun reportError(data: T?, message: String) {
        handleError(data, message)
    }

    open fun handleError(data: T?, message: String) {
        onError()
    }

    open fun onError() {}
}
