package com.solnotor.mywellness.v2.utils

import app.network.api.BaseApiClient.ClientConfig

/**
 * A single shared instance holding constant ClientConfig values.
 */
object SdkVersionConfig : ClientConfig(
    "6.7.3",
    21,
    false
)
