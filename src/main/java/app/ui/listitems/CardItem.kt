/*
 * List entry wrapping one OtherItem under the card type tag, with a flag marking whether it is the
 * first card.
 */
package app.ui.listitems

import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface

class CardItem(val info: OtherInterface.OtherItem, val isFirst: Boolean = false) :
    ListItem(TYPE_CARD) {
    companion object {
        const val TYPE_CARD = "TYPE_CARD"
    }
}
