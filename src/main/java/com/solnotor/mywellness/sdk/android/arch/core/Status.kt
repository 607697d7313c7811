package com.solnotor.mywellness.sdk.android.arch.core

/**
 * State of a [resource.Resource]: still loading, loaded, or failed.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
