/*
 * Extension helpers that wire LiveData sources together through MediatorLiveData: one-shot
 * observers that detach themselves, a null filter, and combinators that merge, zip or combine
 * several sources into one. The zip functions keep each source's latest value in closure variables
 * and emit only once every slot is non-null. The combine functions instead re-read every source's
 * current value whenever any source changes, then test a predicate before posting. The mediators
 * only observe their sources while they have an active observer themselves.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/**
 * Calls the observer for the first value only, then detaches. If the source already holds a value,
 * that value is delivered at once. Being registered with observeForever, it stays attached until a
 * value arrives.
 */
fun <T> LiveData<T>.observeOnce(observer: (T) -> Unit) {
    val wrapper = object : Observer<T> {
        override fun onChanged(t: T) {
            observer(t)
            this@observeOnce.removeObserver(this)
        }
    }

    observeForever(wrapper)
}

/**
 * Stays attached through every LOADING update and detaches after the first update with any other
 * status. The owner's lifecycle also bounds it.
 */
fun <T> LiveData<Resource<T>>.observeResourceOnce(owner: LifecycleOwner, observer: Observer<Resource<T>>) {
    val wrapper = object : Observer<Resource<T>> {
        override fun onChanged(t: Resource<T>) {
            observer.onChanged(t)
            if (t.status != Status.LOADING) {
                this@observeResourceOnce.removeObserver(this)
            }
        }
    }

    observe(owner, wrapper)
}

/**
 * Like observeOnce, but observation pauses while the owner is inactive and ends when the owner is
 * destroyed.
 */
fun <T> LiveData<T>.observeOnceOwned(owner: LifecycleOwner, observer: (T) -> Unit) {
    val wrapper = object : Observer<T> {
        override fun onChanged(t: T) {
            observer(t)
            this@observeOnceOwned.removeObserver(this)
        }
    }

    observe(owner, wrapper)
}

fun <T> MutableLiveData<T>.filterNonNull(): LiveData<T> {
    val data = MediatorLiveData<T>()
    val notNullObserver: (T?) -> Unit = { nonNull ->
        if (nonNull != null) {
            data.setValue(nonNull)
        }
    }
    // The null written back to this source below reaches this observer too and is dropped here, so
    // the reset is never passed on.
    data.addSource(this, Observer(notNullObserver))

    // the source is reset to null after each value passed on
    return data.map {
        this.setValue(null)
        it
    }
}

/**
 * Emits nothing until both sources have delivered a non-null value, then emits again on each later
 * change of either one. If a source changes back to null, emission stops until it is non-null
 * again.
 */
fun <A, B> zipPair(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()

    var ra: A? = null
    var rb: B? = null

    result.addSource(a, Observer<A> { ra = it; emitPairIfBoth(ra, rb, result) })

    result.addSource(b, Observer<B> { rb = it; emitPairIfBoth(ra, rb, result) })

    return result
}

fun <A, B, C> zipTriple(a: LiveData<A>, b: LiveData<B>, c: LiveData<C>): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()

    var ra: A? = null
    var rb: B? = null
    var rc: C? = null

    result.addSource(a, Observer<A> { ra = it; emitTripleIfBoth(ra, rb, rc, result) })

    result.addSource(b, Observer<B> { rb = it; emitTripleIfBoth(ra, rb, rc, result) })

    result.addSource(c, Observer<C> { rc = it; emitTripleIfBoth(ra, rb, rc, result) })

    return result
}

/**
 * setValue requires the main thread, which is where MediatorLiveData delivers source changes.
 */
private fun <A, B> emitPairIfBoth(a: A?, b: B?, result: MediatorLiveData<Pair<A, B>>) {
    if (a != null && b != null) {
        result.setValue(Pair(a, b))
    }
}

private fun <A, B, C> emitTripleIfBoth(a: A?, b: B?, c: C?, result: MediatorLiveData<Triple<A, B, C>>) {
    if (a != null && b != null && c != null) {
        result.setValue(Triple(a, b, c))
    }
}

/**
 * passes the current values of the 3 live data objects to 'post'
 * and sets the mapped result when the predicate is met
 */
private fun <A, B, C, D> zipFilteredPost3(
    post: Consumer3<A, B, C>,
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    predicate: (A, B, C) -> Boolean,
    result: MediatorLiveData<D>,
    selector: (A, B, C) -> D
) {
    // post receives the raw current values, nulls included, before the predicate is checked.
    post(a.value, b.value, c.value)
    if (predicate.invoke(a.value as A, b.value as B, c.value as C)) {
        // postValue delivers on the main thread later, so several posts made before delivery
        // collapse into the last one.
        result.postValue(selector.invoke(a.value as A, b.value as B, c.value as C))
    }
}

private fun <A, B, C> zipFilteredPost2(
    post: Consumer2<A, B>,
    a: LiveData<A>,
    b: LiveData<B>,
    predicate: (A, B) -> Boolean,
    result: MediatorLiveData<C>,
    selector: (A, B) -> C
) {
    post(a.value, b.value)
    if (predicate.invoke(a.value as A, b.value as B)) {
        result.postValue(selector.invoke(a.value as A, b.value as B))
    }
}

/**
 * merge LiveData sources into one
 */
fun <A> mergeAll(vararg source: LiveData<A>): LiveData<A> {
    val result = MediatorLiveData<A>()
    val observer: (A) -> Unit = { value ->
        result.setValue(value)
    }
    // Each source gets its own Observer wrapper, so passing the same LiveData twice makes
    // MediatorLiveData reject the second addSource.
    for (liveData in source) {
        result.addSource(liveData, Observer(observer))
    }
    return result
}

/**
 * The input may be null. A null result from func is not set, so the result keeps its previous
 * value.
 */
fun <X, Y> LiveData<X>.map(func: (X?) -> Y?): LiveData<Y> {
    val result: MediatorLiveData<Y> = MediatorLiveData()
    result.addSource(this, Observer(object : (X?) -> kotlin.Unit {
        override fun invoke(x: X?) {
            val y = func(x)
            y?.let { result.setValue(y) }
        }
    }))
    return result
}

typealias Consumer3<A, B, C> = (A?, B?, C?) -> Unit

private val NoOpConsumer3: Consumer3<Any?, Any?, Any?> = { _, _, _ -> }

private val NonNullPredicate3 = { a: Any?, b: Any?, c: Any? ->
    a != null && b != null && c != null
}

/**
 * mix 3 LiveData objects into single one
 * the last mixed objects must be non null
 * you can use 'predicate' parameter
 * to describe whenever 3 objects should be
 * non null or there is another rules.
 */
fun <A, B, C, D> combineThreeResult(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    transform: Consumer3<A, B, C> = NoOpConsumer3,
    predicate: (A, B, C) -> Boolean = NonNullPredicate3,
    result: (A, B, C) -> D
): LiveData<D> {
    // The argument of each source callback is ignored. Each change of a, b or c re-reads the
    // current value of all three. Example: a=1, b=null, c=3 fails the default predicate, so
    // nothing is posted until b is set.
    val mediator = MediatorLiveData<D>()
    mediator.addSource(a, Observer(object : (A?) -> kotlin.Unit {
        override fun invoke(ignore: A?) {
            zipFilteredPost3(transform, a, b, c, predicate, mediator, result)
        }
    }))
    mediator.addSource(b, Observer(object : (B?) -> kotlin.Unit {
        override fun invoke(ignore: B?) {
            zipFilteredPost3(transform, a, b, c, predicate, mediator, result)
        }
    }))
    mediator.addSource(c, Observer(object : (C?) -> kotlin.Unit {
        override fun invoke(ignore: C?) {
            zipFilteredPost3(transform, a, b, c, predicate, mediator, result)
        }
    }))
    return mediator
}

typealias Consumer2<A, B> = (A?, B?) -> Unit

private val NoOpConsumer2: Consumer2<Any?, Any?> = { _, _ -> }

private val NonNullPredicate2 = { a: Any?, b: Any? ->
    a != null && b != null
}

/**
 * mix 2 LiveData objects into single one
 * the last mixed objects must be non null
 * you can use 'predicate' parameter
 * to describe whenever 2 objects should be
 * non null or there is another rules.
 */
fun <A, B, C> combineTwoResult(
    a: LiveData<A>,
    b: LiveData<B>,
    transform: Consumer2<A, B> = NoOpConsumer2,
    predicate: (A, B) -> Boolean = NonNullPredicate2,
    result: (A, B) -> C
): LiveData<C> {
    val mediator = MediatorLiveData<C>()
    // With the default predicate, a result is posted only while both a and b currently hold
    // non-null values.
    mediator.addSource(a, Observer(object : (A) -> kotlin.Unit {
        override fun invoke(ignore: A) {
            zipFilteredPost2(transform, a, b, predicate, mediator, result)
        }
    }))
    mediator.addSource(b, Observer(object : (B) -> kotlin.Unit {
        override fun invoke(ignore: B) {
            zipFilteredPost2(transform, a, b, predicate, mediator, result)
        }
    }))
    return mediator
}

/** [zipPair] of this source and [other]. */
@JvmName("zipPairWith")
fun <A, B> LiveData<A>.zipPair(other: LiveData<B>): LiveData<Pair<A, B>> = zipPair(this, other)

/** The three resources together ([zipTriple]), passed on only once none of them is loading. */
fun <A, B, C> LiveData<Resource<A>>.zipFilteredWith3(
    b: LiveData<Resource<B>>,
    c: LiveData<Resource<C>>
): LiveData<Triple<Resource<A>, Resource<B>, Resource<C>>> {
    val result = MediatorLiveData<Triple<Resource<A>, Resource<B>, Resource<C>>>()
    // zipTriple emits only after all three resources are non-null. Each triple with any LOADING
    // member is then skipped, so the last settled triple stays until every member has settled
    // again.
    result.addSource(zipTriple(this, b, c)) { triple ->
        if (triple.toList().none { it.status == Status.LOADING }) result.value = triple
    }
    return result
}
