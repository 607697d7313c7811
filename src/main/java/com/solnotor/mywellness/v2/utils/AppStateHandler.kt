package com.solnotor.mywellness.v2.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner

object AppStateHandler {

    /**
     * The state starts as background until the first process start callback runs.
     */
    private val stateLiveData = MutableLiveData<String>("app_state_background")

    val stateData: LiveData<String> get() = stateLiveData

    // Amount of times the app has started and stopped
    private var startCount = 0
    /**
     * Both counters only ever grow. With 3 starts and 2 stops, isForeground is true, because 3 >
     * 2.
     */
    private var stopCount = 0

    /**
     * Returns `true` whether the app's state is in the foreground. In other words, at least one
     * Activity has been started, but not stopped yet.
     */
    fun isForeground() = startCount > stopCount

    // Emits only the foreground state changes
    val foregroundState: LiveData<String>
        get() {
            // Every read builds a new mediator. Observers should keep the instance they got
            // instead of reading the property again.
            val mediator = MediatorLiveData<String>()
            mediator.addSource(stateData, ForegroundFilter(mediator))
            return mediator
        }

    init {
        // This runs once, on first access to the object, so only starts and stops after that
        // access are counted.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                startCount++
                if (isForeground()) {
                    stateLiveData.setValue("app_state_foreground")
                } else {
                    stateLiveData.setValue("app_state_background")
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                stopCount++
                if (isForeground()) {
                    stateLiveData.setValue("app_state_foreground")
                } else {
                    stateLiveData.setValue("app_state_background")
                }
            }
        })
    }

    class ForegroundFilter<T>(private val mediator: MediatorLiveData<T>) : Observer<T> {
        override fun onChanged(value: T) {
            // The cast holds because stateData is LiveData<String>. A non-String T would throw
            // ClassCastException.
            val state = value as String
            if (state == "app_state_foreground") mediator.setValue(value)
        }
    }

}
