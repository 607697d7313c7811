package com.solnotor.mywellness.v2.features.payments.coupon

/**
 * The error types the pay service gives for a coupon; each has a "coupon_error_<type>" string.
 * The tree names none of them, so none is listed and every error takes PaymentHelper's other
 * messages.
 */
enum class CouponErrorType(val type: String)
