/*
 * Feeds a ViewPager one CardPageFragment per CardData and records each created fragment by
 * position in a SparseArray. setCards swaps the whole list, while updateCard replaces a single
 * card and pushes it into the page showing that card, if such a page has been created.
 */
package app.cardswipe

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model.CardData

class CardPagerAdapter(fragmentManager: FragmentManager, private val listener: CardPageFragment.Listener) :
    FragmentStatePagerAdapter(fragmentManager) {

    private var cards: MutableList<CardData> = ArrayList()

    private val fragments: SparseArray<CardPageFragment> = SparseArray()

    override fun getCount(): Int {
        return cards.size
    }

    override fun getItem(position: Int): Fragment {
        val cardPageFragment = CardPageFragment.newInstance(cards[position])
        cardPageFragment.setListener(listener)
        fragments.put(position, cardPageFragment)
        return cardPageFragment
    }

    fun setCards(cards: MutableList<CardData>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    fun updateCard(cardData: CardData){
        var index = -1

        // Finds the first position whose card equals the given one. For example, with two equal
        // cards at 1 and 3, only position 1 is updated.
        for (c in 0 until cards.size)
            if (cards[c]==cardData && index == -1)
                index = c

        if (index != -1) {
            cards[index] = cardData
            // When no fragment was created for that position, only the list changes, and getItem
            // picks up the new card later.
            fragments.get(index)?.setCardData(cardData)
        }
    }
}
