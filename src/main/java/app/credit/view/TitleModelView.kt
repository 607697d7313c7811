/*
 * A typed row carrying only a title string, tagged "title".
 */
package app.credit.view

import app.space.TypedItem

class TitleModelView (
    val title: String
) : TypedItem(CODE) {
    companion object {

        private const val CODE = "title"

    }
}
