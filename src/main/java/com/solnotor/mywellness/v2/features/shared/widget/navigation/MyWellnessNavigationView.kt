package com.solnotor.mywellness.v2.features.shared.widget.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.BitmapFactory
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.mare.R
import java.net.URL
import kotlin.concurrent.thread

/**
 * The home screen's bottom bar. Each [NavigationItem] puts its tab into the bar it is created
 * for, in creation order; a tapped tab shows as selected.
 */
class MyWellnessNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var selectedItem: NavigationItem? = null
    private val items = mutableListOf<NavigationItem>()

    /** Told of every tab selected, by a tap or by [selectItem]. */
    var onItemSelectedListener: ((NavigationItem) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun addItem(item: NavigationItem) {
        items.add(item)
        addView(item.view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        item.view.setOnClickListener { select(item) }
        if (selectedItem == null) select(item)
    }

    private fun select(item: NavigationItem) {
        selectedItem?.view?.isSelected = false
        item.view.isSelected = true
        selectedItem = item
        onItemSelectedListener?.invoke(item)
    }

    /** Selects the tab with this id; false when the bar has none. */
    fun selectItem(id: String): Boolean {
        val item = items.firstOrNull { it.id == id } ?: return false
        select(item)
        return true
    }

    sealed class NavigationItem(val id: String) {
        internal abstract val view: View

        private companion object {
            /** The words of the home's feature tabs. */
            val WORDS = mapOf(HomeInterface.FACILITY_AREA to R.string.home_tab_facility,
                HomeInterface.MY_MOVEMENT to R.string.home_tab_my_movement, HomeInterface.RESULTS to R.string.home_tab_results)

            /** A tab's word, in the main colour while its tab is selected. */
            fun tabWord(nav: MyWellnessNavigationView, word: String) = TextView(nav.context).apply {
                text = word
                gravity = Gravity.CENTER
                setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(ContextCompat.getColor(nav.context, R.color.main_colour), Color.DKGRAY)))
            }
        }

        /** A tab that opens one feature, shown by its icon and its word (the feature's title), in the selected tab's colour when selected. */
        class FeatureNavigationItem(nav: MyWellnessNavigationView, id: String, @DrawableRes iconRes: Int) : NavigationItem(id) {
            override val view: View = tabWord(nav, WORDS[id]?.let { nav.context.getString(it) } ?: id).apply {
                setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0)
                TextViewCompat.setCompoundDrawableTintList(this, textColors)
                contentDescription = id
                setPadding(0, 24, 0, 24)
            }

            init {
                nav.addItem(this)
            }
        }

        /** The "More" tab: the user's picture, with a badge while there is something unread. */
        class MoreNavigationItem(nav: MyWellnessNavigationView, id: String) : NavigationItem(id) {
            private val picture = ImageView(nav.context).apply {
                setImageResource(R.drawable.ic_default_user)
                contentDescription = id
            }
            private val badge = View(nav.context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(ContextCompat.getColor(nav.context, R.color.art_error))
                }
                visibility = View.GONE
            }
            override val view: View = LinearLayout(nav.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(0, 24, 0, 24)
                addView(FrameLayout(nav.context).apply {
                    addView(picture, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                    addView(badge, FrameLayout.LayoutParams(20, 20, Gravity.CENTER).apply { leftMargin = 30; bottomMargin = 30 })
                })
                addView(tabWord(nav, nav.context.getString(R.string.more_title)))
            }

            init {
                nav.addItem(this)
            }

            /** Loads the picture at the address; a blank address keeps the default picture. */
            fun setImageUrl(url: String?) {
                if (url.isNullOrBlank()) return
                thread {
                    val bitmap = runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
                    if (bitmap != null) picture.post { picture.setImageBitmap(bitmap) }
                }
            }

            fun setBadge(show: Boolean) {
                badge.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }
}
