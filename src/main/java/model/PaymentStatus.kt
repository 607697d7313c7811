package model

/** Stored by PaymentConverters as JSON; no caller reads its members. */
class PaymentStatus
