/*
 * List entry carrying a vertical space amount under its own type tag.
 */
package app.ui.listitems

class SpaceItem(val space: Int) : ListItem(type_vertical_space) {

    companion object {
        const val type_vertical_space = "type_vertical_space"
    }

}
