/*
 * Lists device kinds; HeartRateMonitor is the only one besides _Undefined.
 */
package com.solnotor.mywellness.sdk.android.common.model

enum class DeviceTypes {
    _Undefined,
    HeartRateMonitor
}
