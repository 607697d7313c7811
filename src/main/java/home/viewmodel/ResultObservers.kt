package home.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import resource.Resource
import resource.ResultCallback

/** Observes the resource while [owner] is active, handing each state to [callback]. */
fun <T> LiveData<Resource<T>>.observeResult(owner: LifecycleOwner, callback: ResultCallback<T>) = observe(owner, callback)
