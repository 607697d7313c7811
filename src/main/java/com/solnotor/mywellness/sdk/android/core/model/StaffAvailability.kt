package com.solnotor.mywellness.sdk.android.core.model

/** A slot of a service on the asked day, with the staff free at it (Core/Service/Availability). */
typealias StaffAvailability = AvailableStaff
