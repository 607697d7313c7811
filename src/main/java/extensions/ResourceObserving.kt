package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.network.api.observeResourceOnce
import resource.Resource

/** Hands [observer] this resource's states until its first result (success or error), then stops. */
fun <T> LiveData<Resource<T>>.observeOnce(owner: LifecycleOwner, observer: Observer<in Resource<T>>) =
    observeResourceOnce(owner) { observer.onChanged(it) }
