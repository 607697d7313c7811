/*
 * A typed row with no data, tagged with the code "empty".
 */
package app.credit.view

import app.space.TypedItem

class EmptyModelView : TypedItem(CODE) {
    companion object {

        private const val CODE = "empty"

    }
}
