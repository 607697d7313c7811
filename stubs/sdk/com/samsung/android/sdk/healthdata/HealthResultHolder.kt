// Stand-in for the Samsung Health Data SDK (a download from Samsung, in no Maven repository). The
// device has no Samsung Health: connecting fails with PLATFORM_NOT_INSTALLED, no permission is held.
package com.samsung.android.sdk.healthdata

/** A pending result; the listener gets it at once (the stand-in answers synchronously). */
class HealthResultHolder<T : HealthResultHolder.BaseResult>(private val result: T) {

    open class BaseResult(val status: Int) {
        companion object {
            const val STATUS_SUCCESSFUL = 1
        }
    }

    fun interface ResultListener<T> {
        fun onResult(result: T)
    }

    fun setResultListener(listener: ResultListener<T>) = listener.onResult(result)
}
