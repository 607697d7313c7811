package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status

/**
 * A value combined from three sources, computed again whenever any of them changes, and only while
 * [condition] holds for their current values.
 */
fun <A, B, C, R> combineSources(
    first: LiveData<A>,
    second: LiveData<B>,
    third: LiveData<C>,
    condition: (A?, B?, C?) -> Boolean = { _, _, _ -> true },
    combine: (A?, B?, C?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    val update = {
        val a = first.value
        val b = second.value
        val c = third.value
        if (condition(a, b, c)) result.value = combine(a, b, c)
    }
    result.addSource(first) { update() }
    result.addSource(second) { update() }
    result.addSource(third) { update() }
    return result
}

/**
 * Follows [source]: [refreshing] is true while it loads, and each successful result with data is
 * mapped into this value.
 */
fun <S, T> MediatorLiveData<T>.mapSource(
    source: LiveData<Resource<S>>,
    refreshing: MutableLiveData<Boolean>,
    map: (S) -> T
) {
    addSource(source) { resource ->
        refreshing.value = resource?.status == Status.LOADING
        val data = resource?.data
        if (resource?.status == Status.SUCCESS && data != null) {
            value = map(data)
        }
    }
}
