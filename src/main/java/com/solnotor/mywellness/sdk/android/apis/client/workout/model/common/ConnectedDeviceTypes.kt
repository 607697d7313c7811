package com.solnotor.mywellness.sdk.android.apis.client.workout.model.common

/**
 * Read and written by name. No constant is named by any caller in the tree.
 */
enum class ConnectedDeviceTypes
