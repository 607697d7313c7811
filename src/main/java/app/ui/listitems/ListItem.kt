/*
 * Base for list entries; each subclass passes a fixed type tag.
 */
package app.ui.listitems

abstract class ListItem(private val type: String)
