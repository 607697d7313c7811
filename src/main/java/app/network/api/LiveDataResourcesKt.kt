/*
 * Connects the Resource/Status wrapper to LiveData by wiring sources into a MediatorLiveData. The
 * addResource functions unpack each emitted Resource into loading, error and success callbacks or
 * MutableLiveData flags. The combine functions recompute a plain value from the latest values of
 * two or three sources. The zip functions and mergeResources keep the last Resource from each
 * source and, under a lock per mediator, post one joined Resource: loading until all have
 * reported, success when all succeed, error when any fails. observeOnce and observeResourceOnce
 * detach after the first emission or the first non-loading one, and updateSource swaps a
 * mediator's single resource source through a weak map keyed by the mediator.
 */
package app.network.api

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/**
 * Custom operators to [MediatorLiveData]
 */

/**
 * An operator to add in a [MediatorLiveData] another [Resource] [LiveData]
 */
fun <I, O> MediatorLiveData<O>.addResource(
    data: LiveData<Resource<I>>,
    onLoading: (Boolean) -> Unit,
    onError: (I?, Pair<Boolean, String?>) -> Unit,
    onSuccess: (I?) -> Unit
) {
    // Every emission of data, including a null one, goes to handleResource, which never sets the
    // mediator's value itself; only the callbacks passed in can do that.
    addSource(data) { resource ->
        handleResource(onLoading, onError, onSuccess, resource)
    }
}

private fun <I, O> MediatorLiveData<O>.handleResource(
    onLoading: (Boolean) -> Unit,
    onError: (I?, Pair<Boolean, String?>) -> Unit,
    onSuccess: (I?) -> Unit,
    resource: Resource<I>?
) = if (resource == null) {
    // A null resource counts as an error with no data and no message, and onLoading is not called
    // in this case.
    onError(null, true to null)
} else {
    onLoading(false)
    when (resource.status) {
        Status.LOADING -> {
            onLoading(true)
            // While loading, the error flag is cleared, but any message and cached data in the
            // resource are still passed on.
            onError(resource.data, false to resource.message)
        }

        Status.SUCCESS -> {
            onLoading(false)
            onError(resource.data, false to resource.message)
            // onError runs before onSuccess with the flag false, so a listener can clear a shown
            // error before the new data is applied.
            onSuccess(resource.data)
        }

        // On ERROR loading is stopped and onError gets the error flag and message. onSuccess is not called here.
        Status.ERROR -> {
            onLoading(false)
            onError(resource.data, true to resource.message)
        }
        else -> {}
    }
}

fun <A, B, C, D> combineTriple(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    transform: (A?, B?, C?) -> Unit = { _, _, _ -> },
    predicate: (A?, B?, C?) -> Boolean = { first, second, third ->
        first != null && second != null && third != null
    },
    result: (A?, B?, C?) -> D
): LiveData<D> = MediatorLiveData<D>().apply {
    // The three sources run the same block: transform sees every emission, but the result is only
    // recomputed when predicate passes. With the default predicate, a = 1, b = null, c = "x" emits
    // nothing; once b becomes 2, result(1, 2, "x") is set.
    addSource(a) {
        transform(a.value, b.value, c.value)
        if (predicate(a.value, b.value, c.value)) {
            // value is set directly, which relies on MediatorLiveData delivering source changes on
            // the main thread.
            value = result(a.value, b.value, c.value)
        }
    }
    addSource(b) {
        transform(a.value, b.value, c.value)
        if (predicate(a.value, b.value, c.value)) {
            value = result(a.value, b.value, c.value)
        }
    }
    addSource(c) {
        transform(a.value, b.value, c.value)
        if (predicate(a.value, b.value, c.value)) {
            value = result(a.value, b.value, c.value)
        }
    }
}

fun <A, B, C> combinePair(
    a: LiveData<A>,
    b: LiveData<B>,
    transform: (A?, B?) -> Unit = { _, _ -> },
    predicate: (A?, B?) -> Boolean = { first, second ->
        first != null && second != null
    },
    result: (A?, B?) -> C
): LiveData<C> = MediatorLiveData<C>().apply {
    // Same scheme as combineTriple for two sources; combineLiveData and the two-source
    // addResourceMapped build on it, one with a predicate that always passes and one with the
    // default.
    addSource(a) {
        transform(a.value, b.value)
        if (predicate(a.value, b.value)) {
            value = result(a.value, b.value)
        }
    }
    addSource(b) {
        transform(a.value, b.value)
        if (predicate(a.value, b.value)) {
            value = result(a.value, b.value)
        }
    }
}

/**
 * Forwards emissions until the first one whose status is not LOADING, then detaches, so a one-shot
 * request seen here delivers its loading states plus one final result.
 */
fun <T> LiveData<Resource<T>>.observeResourceOnce(
    owner: LifecycleOwner,
    observer: Observer<Resource<T>>
) = observe(owner, object : Observer<Resource<T>> {
    override fun onChanged(item: Resource<T>) {
        observer.onChanged(item)
        // The observer is removed only after forwarding, so the final item is still delivered.
        if (item.status != Status.LOADING) removeObserver(this)
    }
})

/**
 * Detaches after the first delivery; since LiveData replays its current value to a new active
 * observer, that first item may be a value set before this call.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) =
    observe(owner, object : Observer<T> {
        override fun onChanged(item: T) {
            observer.onChanged(item)
            removeObserver(this)
        }
    })

/**
 * Zips two resource `LiveData` into Resource<Pair<A, B>>:
 * success once both have succeeded, error if either fails, loading otherwise.
 */
fun <A, B> zipResources(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>
): LiveData<Resource<Pair<A, B>>> {
    // The last resources live in local vars captured by dispatchResult, so each returned mediator
    // has its own state; the lock serialises the decision and the post.
    val mediator = MediatorLiveData<Resource<Pair<A, B>>>()
    val lock = Any()
    var lastA: Resource<A>? = null
    var lastB: Resource<B>? = null
    var loadingPosted = false

    fun dispatchResult() {
        synchronized(lock) {
            when {
                // Until both sources have emitted at least once, every emission posts loading,
                // whatever loadingPosted holds.
                lastA == null -> mediator.postValue(Resource.loading())
                lastB == null -> mediator.postValue(Resource.loading())
                else -> {
                    val a = lastA!!
                    val b = lastB!!

                    when {
                        a.status == Status.SUCCESS && b.status == Status.SUCCESS -> {
                            // Both resources are SUCCESS here; null data in either throws
                            // NullPointerException, so success resources must carry data.
                            val aData = a.data!!
                            val bData = b.data!!
                            val result = Pair(aData, bData)
                            mediator.postValue(Resource.success(result))
                        }

                        a.status == Status.ERROR || b.status == Status.ERROR -> {
                            // Cached data is kept on error only when both sides have it: A = ERROR
                            // with data 5 and B = SUCCESS with data "ok" posts an error carrying
                            // (5, "ok"); if A has no data the error carries null.
                            val dataPair = if (a.data != null && b.data != null) {
                                Pair(a.data!!, b.data!!)
                            } else {
                                null
                            }
                            mediator.postValue(Resource.error("", dataPair))
                        }

                        else -> {
                            // Mixed LOADING and SUCCESS with no error posts loading at most once
                            // over the mediator's life, since the flag is only ever set to true.
                            if (!loadingPosted) {
                                loadingPosted = true
                                mediator.postValue(Resource.loading())
                            }
                        }
                    }
                }
            }
        }
    }

    mediator.addSource(dataA) { a ->
        lastA = a
        dispatchResult()
    }
    mediator.addSource(dataB) { b ->
        lastB = b
        dispatchResult()
    }

    return mediator
}

fun <A, B, C> zipResources3(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>,
    dataC: LiveData<Resource<C>>
): LiveData<Resource<Triple<A, B, C>>> {
    // Same state machine as zipResources for three sources; the checks for a source that has not
    // emitted come first, so loading is posted until all three have reported.
    val mediator = MediatorLiveData<Resource<Triple<A, B, C>>>()
    val lock = Any()
    var lastA: Resource<A>? = null
    var lastB: Resource<B>? = null
    var lastC: Resource<C>? = null
    var loadingPosted = false

    fun dispatchResult() {
        synchronized(lock) {
            when {
                lastA == null -> mediator.postValue(Resource.loading())
                lastB == null -> mediator.postValue(Resource.loading())
                lastC == null -> mediator.postValue(Resource.loading())
                else -> {
                    val a = lastA!!
                    val b = lastB!!
                    val c = lastC!!

                    when {
                        a.status == Status.SUCCESS &&
                                b.status == Status.SUCCESS &&
                                c.status == Status.SUCCESS -> {
                            val result =
                                Triple(a.data!!, b.data!!, c.data!!)
                            mediator.postValue(Resource.success(result))
                        }

                        a.status == Status.ERROR ||
                                b.status == Status.ERROR ||
                                c.status == Status.ERROR -> {
                            val dataTriple = if (a.data != null &&
                                b.data != null &&
                                c.data != null
                            ) {
                                Triple(a.data!!, b.data!!, c.data!!)
                            } else {
                                null
                            }
                            mediator.postValue(Resource.error("", dataTriple))
                        }

                        else -> {
                            if (!loadingPosted) {
                                loadingPosted = true
                                mediator.postValue(Resource.loading())
                            }
                        }
                    }
                }
            }
        }
    }

    mediator.addSource(dataA) { a ->
        lastA = a
        dispatchResult()
    }
    mediator.addSource(dataB) { b ->
        lastB = b
        dispatchResult()
    }
    mediator.addSource(dataC) { c ->
        lastC = c
        dispatchResult()
    }

    return mediator
}

fun <A, B, C, D> zipResources4(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>,
    dataC: LiveData<Resource<C>>,
    dataD: LiveData<Resource<D>>
): LiveData<Resource<Quadruple<A, B, C, D>>> {
    // Four-source form of zipResources; the success data is built from the four data values in
    // argument order.
    val mediator = MediatorLiveData<Resource<Quadruple<A, B, C, D>>>()
    val lock = Any()
    var lastA: Resource<A>? = null
    var lastB: Resource<B>? = null
    var lastC: Resource<C>? = null
    var lastD: Resource<D>? = null
    var loadingPosted = false

    fun dispatchResult() {
        synchronized(lock) {
            when {
                lastA == null -> mediator.postValue(Resource.loading())
                lastB == null -> mediator.postValue(Resource.loading())
                lastC == null -> mediator.postValue(Resource.loading())
                lastD == null -> mediator.postValue(Resource.loading())
                else -> {
                    val a = lastA!!
                    val b = lastB!!
                    val c = lastC!!
                    val d = lastD!!

                    when {
                        a.status == Status.SUCCESS &&
                                b.status == Status.SUCCESS &&
                                c.status == Status.SUCCESS &&
                                d.status == Status.SUCCESS -> {
                            // Built only when all four are SUCCESS; as in zipResources, null data
                            // on success throws.
                            val result =
                                Quadruple(a.data!!, b.data!!, c.data!!, d.data!!)
                            mediator.postValue(Resource.success(result))
                        }

                        a.status == Status.ERROR ||
                                b.status == Status.ERROR ||
                                c.status == Status.ERROR ||
                                d.status == Status.ERROR -> {
                            // The error carries the four values only if none of them is null,
                            // otherwise it carries null.
                            val dataQuadruple = if (a.data != null &&
                                b.data != null &&
                                c.data != null &&
                                d.data != null
                            ) {
                                Quadruple(a.data!!, b.data!!, c.data!!, d.data!!)
                            } else {
                                null
                            }
                            mediator.postValue(Resource.error("", dataQuadruple))
                        }

                        else -> {
                            if (!loadingPosted) {
                                loadingPosted = true
                                mediator.postValue(Resource.loading())
                            }
                        }
                    }
                }
            }
        }
    }

    mediator.addSource(dataA) { a ->
        lastA = a
        dispatchResult()
    }
    mediator.addSource(dataB) { b ->
        lastB = b
        dispatchResult()
    }
    mediator.addSource(dataC) { c ->
        lastC = c
        dispatchResult()
    }
    mediator.addSource(dataD) { d ->
        lastD = d
        dispatchResult()
    }

    return mediator
}

/**
 * Merges multiple Resource<T> LiveData streams into a single Resource of array of values.
 * Emits success when all sources have succeeded, error if any source fails, loading otherwise.
 */
fun mergeResources(vararg n: LiveData<out Resource<*>>): LiveData<Resource<Array<Any>>> {
    // Slot i of resources holds the last resource from the i-th argument, so the success array
    // keeps argument order. With no arguments no source is added and the mediator never emits.
    val mediator = MediatorLiveData<Resource<Array<Any>>>()
    val lock = Any()
    var loadingPosted = false
    val resources = arrayOfNulls<Resource<Any>>(n.size)

    for ((index, data) in n.withIndex()) {
        // The unchecked cast only widens the element type to Any so that all sources can share one
        // array; no value is converted.
        @Suppress("UNCHECKED_CAST")
        val source = data as LiveData<Resource<Any>>

        mediator.addSource(
            source,
            androidx.lifecycle.Observer { resource: Resource<Any>? ->
                resources[index] = resource as Resource<Any>
                // loadingPosted is passed by value and written back through the lambda, because a
                // local var cannot be handed to the helper by reference.
                mergeResourceArray(lock, resources, mediator, loadingPosted) {
                    loadingPosted = it
                }
            }
        )
    }

    return mediator
}

fun <A, B, C> MediatorLiveData<C>.addResourcePair(
    dataA: LiveData<Resource<A>>,
    dataB: LiveData<Resource<B>>,
    predicate: (Resource<A>?, Resource<B>?) -> Boolean,
    onLoading: (Boolean) -> Unit,
    onError: (Any?, Pair<Boolean, String?>) -> Unit,
    onSuccess: (A?, B?) -> C
) {
    // aValue and bValue hold the data each side last passed to onSuccess of addResource, which
    // handleResource calls only on SUCCESS.
    var aValue: A? = null
    var bValue: B? = null

    addResource(dataA, onLoading = onLoading, onError = onError) { aRes ->
        aValue = aRes
        // predicate sees the raw latest resources of both sources, not the stored data, so it can
        // require both statuses to be SUCCESS; if it passes before B has succeeded, onSuccess gets
        // null for B.
        if (predicate(dataA.value, dataB.value)) {
            value = onSuccess(aValue, bValue)
        }
    }

    addResource(dataB, onLoading = onLoading, onError = onError) { bRes ->
        bValue = bRes
        if (predicate(dataA.value, dataB.value)) {
            value = onSuccess(aValue, bValue)
        }
    }
}

/**
 * Keys are argument positions. For example, three sources where 0 and 2 succeed with x and z and 1
 * fails give success({0: x, 2: z}).
 */
fun combineResourceMap(vararg n: LiveData<out Resource<*>>): LiveData<Resource<Map<Int, Any>>> {
    val mediator = MediatorLiveData<Resource<Map<Int, Any>>>()
    val lock = Any()
    var loadingPosted = false
    val map = hashMapOf<Int, Resource<Any>>()

    for ((index, data) in n.withIndex()) {
        @Suppress("UNCHECKED_CAST")
        val source = data as LiveData<Resource<Any>>
        // Each emission replaces the resource stored under the source's index, then all sources
        // are evaluated again.
        mediator.addSource(source) { r: Resource<Any>? ->
            map[index] = r as Resource<Any>
            mergeResourceMap(lock, n, mediator, map, loadingPosted) { loadingPosted = it }
        }
    }

    return mediator
}

private fun mergeResourceMap(
    lock: Any,
    datas: Array<out LiveData<out Resource<*>>>,
    mediator: MediatorLiveData<Resource<Map<Int, Any>>>,
    map: HashMap<Int, Resource<Any>>,
    loadingPosted: Boolean,
    setLoadingPosted: (Boolean) -> Unit
) {
    synchronized(lock) {
        // Finished means every index has a resource that is not LOADING; a source that never
        // emitted keeps the whole result loading.
        val allFinished = datas.indices.map { i ->
            val r = map[i]
            r != null && r.status != Status.LOADING
        }.all { it }

        if (allFinished) {
            // Only SUCCESS entries go into the result; ERROR entries are left out and the posted
            // resource is still success.
            val results = map.mapNotNull { (key, value) ->
                if (value?.status == Status.SUCCESS) {
                    key to value.data!!
                } else {
                    null
                }
            }.toMap()
            mediator.postValue(Resource.success(results))
        } else {
            if (!loadingPosted) {
                setLoadingPosted(true)
                mediator.postValue(Resource.loading())
            }
        }
    }
}

/**
 * Status goes to optional MutableLiveData through postValue, and on success the resource data
 * becomes the mediator's value directly, so null data on success sets null.
 */
fun <T> MediatorLiveData<T>.addResourceWithStatus(
    data: LiveData<Resource<T>>,
    loading: MutableLiveData<Boolean>? = null,
    errors: MutableLiveData<Pair<Boolean, String?>>? = null
) = addSource(data) { resource ->
    handleStatusChange(loading, errors, resource)
}

/**
 * Like addResourceWithStatus, but the data passes through onSuccess first, and LOADING does not
 * touch errors.
 */
fun <T, R> MediatorLiveData<R>.addResourceMapped(
    data: LiveData<Resource<T>>,
    loading: MutableLiveData<Boolean>? = null,
    errors: MutableLiveData<Pair<Boolean, String?>>? = null,
    onSuccess: (T) -> R
) = addSource(data) { resource: Resource<T>? ->
    handleMappedChange(loading, errors, onSuccess, resource)
}

/** Two sources combined by [result] once both hold a value (the results dashboard's totals). */
fun <A, B, C> addResourceMapped(a: LiveData<A>, b: LiveData<B>, result: (A?, B?) -> C): LiveData<C> =
    combinePair(a, b, result = result)

private fun <T> MediatorLiveData<T>.handleStatusChange(
    loading: MutableLiveData<Boolean>?,
    errors: MutableLiveData<Pair<Boolean, String?>>?,
    resource: Resource<T>?
) {
    if (resource == null) {
        // A null resource only reports an error without a message; loading is left as it is.
        errors?.postValue(true to null)
    } else {
        loading?.postValue(true)
        when (resource.status) {
            Status.LOADING -> {
                loading?.postValue(true)
                errors?.postValue(false to resource.message)
            }

            Status.SUCCESS -> {
                loading?.postValue(false)
                errors?.postValue(false to resource.message)
                // value is set at once while the flags use postValue, so observers may see the new
                // value before the flag updates arrive.
                value = resource.data
            }

            Status.ERROR -> {
                loading?.postValue(false)
                errors?.postValue(true to resource.message)
            }
            else -> {}
        }
    }
}

private fun <T, R> MediatorLiveData<R>.handleMappedChange(
    loading: MutableLiveData<Boolean>?,
    errors: MutableLiveData<Pair<Boolean, String?>>?,
    onSuccess: (T) -> R,
    resource: Resource<T>?
) {
    if (resource == null) {
        errors?.postValue(true to null)
    } else {
        loading?.postValue(true)
        when (resource.status) {
            Status.LOADING -> {
                loading?.postValue(true)
            }

            Status.SUCCESS -> {
                loading?.postValue(false)
                errors?.postValue(false to resource.message)
                // onSuccess takes a non-null T, so a SUCCESS resource with null data throws
                // NullPointerException here.
                value = onSuccess(resource.data!!)
            }

            Status.ERROR -> {
                loading?.postValue(false)
                errors?.postValue(true to resource.message)
            }
            else -> {}
        }
    }
}

private fun mergeResourceArray(
        lock: Any,
        resources: Array<Resource<Any>?>,
        mediator: MediatorLiveData<Resource<Array<Any>>>,
        loadingPosted: Boolean,
        setLoadingPosted: (Boolean) -> Unit
) {
    synchronized(lock) {
        // ensure all are present
        if (resources.any { it == null }) {
            mediator.postValue(Resource.loading())
            return
        }
        // After the check above no slot is null, so filterNotNull keeps the array's length and
        // order.
        val nonNullResources = resources.filterNotNull().toTypedArray()
        when {
            nonNullResources.all { it.status == Status.SUCCESS } -> {
                // Every status is SUCCESS; each data must be non-null, or this throws.
                val data = nonNullResources.map { it.data!! }.toTypedArray()
                mediator.postValue(Resource.success(data))
            }

            nonNullResources.any { it.status == Status.ERROR } -> {
                // Data is attached to the error only if every source has data, otherwise null.
                val data = if (nonNullResources.all { it.data != null }) {
                    nonNullResources.map { it.data as Any }.toTypedArray()
                } else {
                    null
                }
                mediator.postValue(Resource.error("", data))
            }

            else -> {
                if (!loadingPosted) {
                    setLoadingPosted(true)
                    mediator.postValue(Resource.loading())
                }
            }
        }
    }
}

/**
 * Like combinePair, but recomputed on every emission of either source, also while one of them has
 * no value yet (the result then gets null for it).
 */
fun <A, B, C> combineLiveData(a: LiveData<A>, b: LiveData<B>, result: (A?, B?) -> C): LiveData<C> =
    combinePair(a, b, predicate = { _, _ -> true }, result = result)

/** The source each mediator last got through [updateSource]. */
private val updatedSources = java.util.WeakHashMap<MediatorLiveData<*>, LiveData<*>>()

/**
 * Makes [source] the mediator's source in place of the one an earlier call gave it: the data of a
 * successful resource becomes the target's value, and [loading] follows the resource's status.
 */
fun <T> updateSource(target: MediatorLiveData<T>, source: LiveData<Resource<T>>, loading: MutableLiveData<Boolean>? = null) {
    // put returns the source stored for this mediator by the previous call, and that source is
    // removed first. Calling again with the same source therefore removes and re-adds it instead
    // of adding it twice.
    updatedSources.put(target, source)?.let { target.removeSource(it) }
    // errors is not passed, so only loading and the value are driven by this source.
    target.addResourceWithStatus(source, loading)
}

/** zipResources with this resource first: success once both have data, as a pair. */
@JvmName("zipResourcesWith")
fun <A, B> LiveData<Resource<A>>.zipResources(other: LiveData<Resource<B>>): LiveData<Resource<Pair<A, B>>> =
    zipResources(this, other)
