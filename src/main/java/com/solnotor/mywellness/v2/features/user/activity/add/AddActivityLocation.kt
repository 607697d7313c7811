package com.solnotor.mywellness.v2.features.user.activity.add

import androidx.annotation.StringRes
import com.solnotor.mywellness.mare.R

/** Where a manually logged activity was done; the picker lists them in this order. */
enum class AddActivityLocation(@StringRes val text: Int) {
    Gym(R.string.add_activity_location_gym),
    Outdoor(R.string.add_activity_location_outdoor)
}
