/*
 * List entry holding one title string under the title type tag.
 */
package app.ui.listitems

class TitleItem(val title: String) : ListItem(type_title) {

    companion object {
        const val type_title = "type_title"
    }

}
