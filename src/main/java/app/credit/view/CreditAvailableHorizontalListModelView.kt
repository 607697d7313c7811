/*
 * Wraps a list of available-credit items as one typed row under the code "credit_available".
 */
package app.credit.view

import app.space.TypedItem

data class CreditAvailableHorizontalListModelView(
    val itemList: List<CreditAvailableItemModelView>,
) : TypedItem(CODE) {
    companion object {

        private const val CODE = "credit_available"

    }
}
