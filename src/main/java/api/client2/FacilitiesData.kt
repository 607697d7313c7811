package api.client2

import com.solnotor.mywellness.sdk.android.core.model.Facility2

/** The data of the core replies that list facilities (nearby, a chain's). */
class FacilitiesData(val facilities: List<Facility2>?)
