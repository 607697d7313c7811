package com.solnotor.mywellness.sdk.android.core.model

/** The answer to freeing a slot (Core/Service/UnBook). */
typealias SlotAvailability = SlotUnbookResult
