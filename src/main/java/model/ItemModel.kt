package model

/**
 * A numbered, coloured entry of a bound list: a row shows the number as its title and the colour
 * on its divider.
 */
class ItemModel(@JvmField val number: Int, @JvmField val color: Int)
