package com.solnotor.mywellness.sdk.android.core.model

/** A staff member as the staff service details it (Core/Staff/Details). */
typealias Staff = StaffDetails
