package resource

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Status

/**
 * Observes a [Resource] and calls the method for its status: [onLoading], [onSuccess] (which
 * hands the data on to [onResult]) or [onError].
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

    open fun onLoading() {}

    open fun onSuccess(data: T) {
        onResult(data)
    }

    open fun onResult(data: T) {}

    open fun onError(data: T?, message: String) {}
}
