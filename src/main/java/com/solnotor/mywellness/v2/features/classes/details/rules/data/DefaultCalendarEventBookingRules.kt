/*
 * Lists three booking rule entries, and each one pairs a string resource for its title with a
 * string resource for its description.
 */
package com.solnotor.mywellness.v2.features.classes.details.rules.data

import androidx.annotation.StringRes
import com.solnotor.mywellness.mare.R

enum class DefaultCalendarEventBookingRules(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
) {
    Booking(R.string.class_rules_booking_title, R.string.class_rules_booking_description),
    Penalty(R.string.class_penalty, R.string.class_rules_penalty_description),
    ExclusiveClass(R.string.class_premium, R.string.class_rules_premium_description),
}
