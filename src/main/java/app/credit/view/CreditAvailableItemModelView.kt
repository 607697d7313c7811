/*
 * Carries one available credit's display texts, its step progress as used and total counts, and
 * its purchase.
 */
package app.credit.view

import ke.Purchase2

data class CreditAvailableItemModelView(
    val facilityName: String,
    val title: String,
    val validityLabel: String,
    val usedStepCount: Int,
    val totalStepCount: Int,
    val purchase: Purchase2
)
