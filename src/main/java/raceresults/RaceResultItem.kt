/*
 * A FastAdapter item for one leaderboard entry. The item holds the entry and a current-user mark,
 * and its ViewHolder copies them into the row's views on bind. fromEntries marks a row by matching
 * each entry's userId. unbindItem resets the bold text so a recycled view does not keep it.
 */
package raceresults

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import jp.wasabeef.picasso.transformations.CropCircleTransformation
import listadapter.ItemListAdapter
import ui.extensions2.ImageLoader

/** One row of a race leaderboard: place, name, picture and result; the user's own row in bold. */
class RaceResultItem(val entry: ActivityLeaderboard.Entry, val currentUser: Boolean) : AbstractItem<RaceResultItem, RaceResultItem.ViewHolder>() {

    /**
     * This id gives race rows their own view type, so their views are recycled only among race
     * rows.
     */
    override fun getType(): Int = R.id.fastadapter_raceresultitem_id

    override fun getLayoutRes(): Int = R.layout.item_leaderboard

    override fun getViewHolder(view: View) = ViewHolder(view)

    class ViewHolder(view: View) : ItemListAdapter.ViewHolderBase<RaceResultItem>(view) {
        private val position: TextView = view.findViewById(R.id.position)
        private val name: TextView = view.findViewById(R.id.name)
        private val value: TextView = view.findViewById(R.id.value)
        private val picture: ImageView = view.findViewById(R.id.picture)

        override fun bindItem(item: RaceResultItem, payloads: List<Any>) {
            position.text = item.entry.position.toString()
            name.text = item.entry.name
            name.typeface = if (item.currentUser) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // The value and unit are joined with a space and trimmed, so an empty unit leaves no
            // trailing space: 12.5 and "km" show as "12.5 km".
            value.text = "${item.entry.value} ${item.entry.unit}".trim()
            val url = item.entry.picture
            // A missing or blank picture address shows the placeholder. Any other address loads
            // the picture cropped to a circle.
            if (url.isNullOrBlank()) picture.setImageResource(R.drawable.ic_picture_placeholder)
            else ImageLoader.load(picture, url, listOf(CropCircleTransformation()))
        }

        override fun unbindItem(item: RaceResultItem) {
            name.typeface = Typeface.DEFAULT
        }
    }

    companion object {
        /** The rows of [entries], marking the one of the user [userId]. */
        fun fromEntries(entries: List<ActivityLeaderboard.Entry>, userId: String): List<RaceResultItem> =
            entries.map { RaceResultItem(it, it.userId == userId) }
    }
}
