package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * A price: its amount and currency (the subscription screens show it).
 */
class Price(var amount: Double? = null, var currency: String? = null)
