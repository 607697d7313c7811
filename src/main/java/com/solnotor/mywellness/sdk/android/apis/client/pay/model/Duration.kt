package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * How much a product lets its buyer use, and how often (its units in all, a day, a week, per
 * period): what the product screens show as the product's purchase limit.
 */
typealias Duration = model.PurchaseLimitInfo
