package com.solnotor.mywellness.v2.utils

import app.network.api.BaseApiClient.ClientConfig

/**
 * A single shared instance holding constant ClientConfig values.
 */
object SdkVersionConfig : ClientConfig(
    "6.7.3",
    21,
    false
) {
    /** This same config, under the names its callers read it by. */
    val DEFAULT: SdkVersionConfig get() = this
    val instance: SdkVersionConfig get() = this
}
