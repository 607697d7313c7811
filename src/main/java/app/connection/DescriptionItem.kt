/*
 * A row carrying only description text, reporting type 1 by default.
 */
package app.connection

class DescriptionItem(private val typeLabel: Int = 0, override val type: Int = 1) :
    IThirdPartiesItem {
    var description: String? = null
        private set

    fun setDescription(description: String) {
        this.description = description
    }
}
