/*
 * Lists equipment usage kinds; _Undefined is its only constant.
 */
package com.solnotor.mywellness.sdk.android.common.model

enum class EquipmentUsageTypes {
    _Undefined
}
