/*
 * A typed row for a spent package, showing the credit name, facility and date label, with an
 * optional private purchase.
 */
package app.credit.view

import app.space.TypedItem
import ke.Purchase2

class PackageSpentModelView(
    val creditName: String,
    val facilityName: String,
    val dateLabel: String,
    private val purchase: Purchase2? = null,
) : TypedItem(CODE) {
    companion object {
        private const val CODE = "package_spent"
    }
}
