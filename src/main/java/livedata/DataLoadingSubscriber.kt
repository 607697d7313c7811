package livedata

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/**
 * Observes a [Resource] and calls [onLoading], [onDataLoaded] with the data, or [onError] with
 * what data the error carries and its message.
 */
abstract class DataLoadingSubscriber<T> : Observer<Resource<T>> {

    override fun onChanged(value: Resource<T>) {
        when (value.status) {
            Status.LOADING -> onLoading()
            @Suppress("UNCHECKED_CAST")
            Status.SUCCESS -> onDataLoaded(value.data as T)
            Status.ERROR -> onError(value.data, value.message ?: "")
        }
    }

    open fun onLoading() {}

    open fun onError(data: T?, error: String) {}

    open fun onDataLoaded(data: T) {}
}
