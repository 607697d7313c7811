package com.solnotor.mywellness.sdk.android.core.model

/** A slot of a service on the asked day, with the staff assigned to it (Core/Service/Availability). */
typealias StaffAssignment = AvailableStaff
