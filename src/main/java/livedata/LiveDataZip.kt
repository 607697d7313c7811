package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of both sources as a pair, once each has given one; again on every change. */
fun <A, B> LiveData<A>.zip(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var first: A? = null
    var second: B? = null
    var hasFirst = false
    var hasSecond = false
    fun update() {
        @Suppress("UNCHECKED_CAST")
        if (hasFirst && hasSecond) result.value = Pair(first as A, second as B)
    }
    result.addSource(this) { first = it; hasFirst = true; update() }
    result.addSource(other) { second = it; hasSecond = true; update() }
    return result
}
