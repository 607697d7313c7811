package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * How a product's permission is used; compared by its string form.
 */
enum class ExecutionMode {
    Vod,
    InFacility,
    Live
}
