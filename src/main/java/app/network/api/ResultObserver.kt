/*
 * Merges three LiveData Resource sources into one MediatorLiveData. Each source's observer stores
 * its latest value in a local variable that all three share, then calls update, which rebuilds the
 * output from the stored values. Errors are checked in source order, so when input1 and input3
 * have both failed, input1's error is emitted.
 */
package app.network.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import resource.Resource

/**
 * Zips three sources together: the first error found is passed on, and once all sources
 * have succeeded [func] is applied and its output passed on if not null.
 */
fun <X, Y, Z, R> zip(
  input1: LiveData<Resource<X>>,
  input2: LiveData<Resource<Y>>,
  input3: LiveData<Resource<Z>>,
  func: (x: X, y: Y, z: Z) -> R?
): MediatorLiveData<Resource<R>> {
    val mediator = MediatorLiveData<Resource<R>>()

    // Each variable stays null until its source first emits, so no success is produced until all
    // three have arrived.
    var data1: Resource<X>? = null
    var data2: Resource<Y>? = null
    var data3: Resource<Z>? = null

    fun update() {
        if (data1 is Resource.Error<*>) {
            mediator.value = Resource.Error((data1 as Resource.Error<*>).error)
        } else if (data2 is Resource.Error<*>) {
            mediator.value = Resource.Error((data2 as Resource.Error<*>).error)
        } else if (data3 is Resource.Error<*>) {
            mediator.value = Resource.Error((data3 as Resource.Error<*>).error)
        } else if (data1 is Resource.Success<X> &&
            data2 is Resource.Success<Y> &&
            data3 is Resource.Success<Z>) {
            func(
                (data1 as Resource.Success<X>).data,
                (data2 as Resource.Success<Y>).data,
                (data3 as Resource.Success<Z>).data
            )?.let {
                // A null from func leaves the mediator's last value unchanged, as does a source in
                // any state other than success or error.
                mediator.value = Resource.Success(it)
            }
        }
    }

    mediator.addSource(input1) {
        data1 = it
        update()
    }

    mediator.addSource(input2) {
        data2 = it
        update()
    }

    mediator.addSource(input3) {
        data3 = it
        update()
    }

    return mediator
}
