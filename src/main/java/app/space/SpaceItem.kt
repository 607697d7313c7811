/*
 * A TypedItem tagged TYPE_SPACE that carries one integer space value.
 */
package app.space

class SpaceItem(val space: Int) : TypedItem(TYPE_SPACE) {
    companion object{
        const val TYPE_SPACE = "type_space"
    }

}
