/*
 * Turns leaderboard entries into FastAdapter list items and binds each one to the item_leaderboard
 * row layout. The companion builds items from a list of entries. Each item supplies its view type,
 * layout and holder. The holder fills the row on bind and undoes the current-user styling on
 * unbind, because recycled rows keep whatever the previous item set.
 */
package leaderboard2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.challenges.model.LeaderboardEntry
import ui.extensions2.ImageLoader
import listadapter.ItemListAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import utils.ViewUtils

class LeaderboardItem(val leaderboard: LeaderboardEntry, val currentUser: Boolean) : AbstractItem<LeaderboardItem, LeaderboardItem.LeaderboardViewHolder>() {

    /**
     * FastAdapter uses this id as the view type, so all LeaderboardItems share one pool of
     * recycled holders.
     */
    override fun getType(): Int =
        R.id.fastadapter_leaderboarditem_id


    override fun getLayoutRes(): Int =
        R.layout.item_leaderboard

    override fun getViewHolder(view: View): LeaderboardViewHolder {
        return LeaderboardViewHolder(view)
    }


    class LeaderboardViewHolder(view: View) : ItemListAdapter.ViewHolderBase<LeaderboardItem>(view) {

        private val positionView: TextView = itemView.findViewById(R.id.position)
        private val nameView: TextView = itemView.findViewById(R.id.name)
        private val valueView: TextView = itemView.findViewById(R.id.value)
        private val pictureView: ImageView = itemView.findViewById(R.id.picture)
        private val iconView: ImageView = itemView.findViewById(R.id.icon)
        private val dividerView: View = itemView.findViewById(R.id.divider)

        override fun bindItem(item: LeaderboardItem, payloads: List<Any>) {
            val entry = item.leaderboard
            positionView.text = entry.position?.toString() ?: ""
            nameView.text = entry.name ?: ""
            // Missing parts become empty strings, so value 120 with unit kcal gives "120 kcal", a
            // missing unit leaves a trailing space, and both missing give a single space.
            valueView.text = (entry.value ?: "") + " " + (entry.unit ?: "")

            val picture = entry.picture
            // A null, empty or whitespace-only URL shows the placeholder instead of starting a
            // load.
            if (picture.isNullOrBlank()) {
                pictureView.setImageResource(R.drawable.ic_picture_placeholder)
            } else {
                ImageLoader.load(pictureView, picture, listOf(CropCircleTransformation()))
            }

            // A null position also differs from 0, so the icon shows for it; only position 0 hides
            // it.
            if (entry.position != 0) {
                ViewUtils.show(iconView)
            } else {
                ViewUtils.hide(iconView)
            }

            // Only current-user rows change the divider and margin, and unbindItem reverts exactly
            // these two changes.
            if (item.currentUser) {
                ViewUtils.show(dividerView)
                // The existing params are copied into MarginLayoutParams so the bottom margin can
                // be set, and assigning them back makes the row lay out again.
                val params = ViewGroup.MarginLayoutParams(itemView.layoutParams)
                params.bottomMargin = ViewUtils.dpToPx(itemView, 18)
                itemView.layoutParams = params
            }
        }

        override fun unbindItem(item: LeaderboardItem) {
            if (item.currentUser) {
                ViewUtils.hide(dividerView)
                val params = ViewGroup.MarginLayoutParams(itemView.layoutParams)
                params.bottomMargin = ViewUtils.dpToPx(itemView, 0)
                itemView.layoutParams = params
            }
        }
    }


    companion object {

        /**
         * Every entry gets the same currentUser flag and keeps its order; an empty list yields an
         * empty list.
         */
        fun createItems(list: List<LeaderboardEntry>, currentUser: Boolean = false): List<LeaderboardItem> {
            val result: MutableList<LeaderboardItem> = ArrayList()
            for (leaderboard in list) {
                result.add(LeaderboardItem(leaderboard, currentUser))
            }
            return result
        }
    }
}
