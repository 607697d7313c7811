package com.solnotor.mywellness.sdk.android.core.model

import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes

/**
 * A kind of facility (the facilityType filter of the facility lists): the SDK's FacilityTypes, sent
 * by its name.
 */
typealias FacilityType = FacilityTypes
