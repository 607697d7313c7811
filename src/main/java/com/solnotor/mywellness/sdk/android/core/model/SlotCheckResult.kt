package com.solnotor.mywellness.sdk.android.core.model

/** The answer to booking a slot (Core/Service/Book). */
typealias SlotCheckResult = SlotBookResult
