package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * No key of it is read by the app; Moshi reads it through whatever adapter its instance gives.
 */
class Price
