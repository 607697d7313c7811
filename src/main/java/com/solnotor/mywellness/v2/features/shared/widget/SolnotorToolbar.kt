/*
 * Builds a vertical toolbar in code: a fixed-height row with a home button at the start, a strip
 * of icons at the end and a title of up to two lines between them, plus optional custom views
 * stacked below that row. The init block creates these views before either constructor body calls
 * applyAttributes, which reads the XML attributes to set the title, the home button and any
 * inflated extra views. Clicks on the home button, the title and icons added through addIcon or
 * addIconView go through one ToolbarListener field, which is read at click time. Colors come from
 * SolnotorTheme.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity.CENTER_VERTICAL
import android.view.Gravity.END
import android.view.Gravity.START
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM
import android.widget.RelativeLayout.ALIGN_PARENT_END
import android.widget.RelativeLayout.ALIGN_PARENT_START
import android.widget.RelativeLayout.ALIGN_PARENT_TOP
import android.widget.RelativeLayout.END_OF
import android.widget.RelativeLayout.START_OF
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.solnotor.mywellness.mare.R
import com.solnotor.sdk.theme.SolnotorStyle
import com.solnotor.sdk.theme.SolnotorTheme
import com.solnotor.sdk.theme.widget.SolnotorLinearLayout
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import com.solnotor.sdk.theme.widget.SolnotorTextView
import graphics.getTintedDrawable
import textstyle.applyStyle
import views.dimenPixelSize
import views.gone
import views.show

class SolnotorToolbar : LinearLayout {

    /**
     * Single receiver for home, title and icon clicks; null means clicks are ignored.
     * setOnMyWellnessToolbarListener replaces it, and so does addIconView when it is given
     * onClick.
     */
    private var listener: ToolbarListener? = null

    private val selectableBackgroundResId: Int
    /**
     * Shared by every icon and passes the clicked view's id, so callers tell icons apart by the id
     * given to addIcon.
     */
    private val iconClickListener = OnClickListener { listener?.onIconClick(it.id) }
    private val iconSize: Int
    private val spacing: Int
    private val iconContainer: SolnotorLinearLayout
    private val homeButton: ImageView
    private val titleView: SolnotorTextView

    /**
     * Property initializers and the init block run before this body, so the child views that
     * applyAttributes touches already exist.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Orientation stays vertical so views from addCustomView stack below the toolbar row; init
     * calls super.setOrientation to get past this override.
     */
    override fun setOrientation(orientation: Int) {
        throw IllegalAccessError("You can't change the MyWellnessToolbar orientation")
    }

    init {
        super.setOrientation(LinearLayout.VERTICAL)
        val outValue = TypedValue()
        // Resolved with resolveRefs true, so resourceId holds the borderless ripple drawable used
        // as each icon's background.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
        selectableBackgroundResId = outValue.resourceId

        iconSize = dimenPixelSize(R.dimen.mywellness_toolbar_icon_size)
        spacing = dimenPixelSize(R.dimen.element_spacing)
        // Inset of one element spacing at start and end, none at top or bottom.
        setPaddingRelative(spacing, 0, spacing, 0)
        // set toolbar background color
        setBackgroundColor(SolnotorTheme.getInstance(context).toolbarBackgroundColor)

        /** add toolbar container **/
        val toolbarRelativeLayout = SolnotorRelativeLayout(context)
        val toolbarHeight = dimenPixelSize(R.dimen.mywellness_toolbar_height)
        addView(toolbarRelativeLayout, ViewGroup.LayoutParams(MATCH_PARENT, toolbarHeight))

        /** add icon container **/
        val iconContainerLayoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        iconContainerLayoutParams.alignWithParent = true
        iconContainerLayoutParams.addRule(ALIGN_PARENT_END)
        iconContainerLayoutParams.addRule(ALIGN_PARENT_TOP)
        iconContainerLayoutParams.addRule(ALIGN_PARENT_BOTTOM)

        iconContainer = SolnotorLinearLayout(context)
        iconContainer.id = R.id.mywellness_toolbar_icon_container
        iconContainer.orientation = HORIZONTAL
        iconContainer.gravity = END or CENTER_VERTICAL

        toolbarRelativeLayout.addView(iconContainer, iconContainerLayoutParams)

        /** add home button **/
        val homeButtonLayoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        homeButtonLayoutParams.addRule(ALIGN_PARENT_START)
        homeButtonLayoutParams.addRule(ALIGN_PARENT_TOP)
        homeButtonLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
        homeButtonLayoutParams.marginEnd = spacing

        // A square view sized by the row height, so with MATCH_PARENT height the home button is as
        // wide as the row is tall.
        homeButton = SquareImageView(context)
        homeButton.id = R.id.mywellness_toolbar_home_button
        homeButton.setColorFilter(SolnotorTheme.getInstance(context).toolbarIconColor)
        homeButton.setOnClickListener { listener?.onHomeClick() }

        toolbarRelativeLayout.addView(homeButton, homeButtonLayoutParams)

        /** add title **/
        val titleLayoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        titleLayoutParams.addRule(ALIGN_PARENT_TOP)
        titleLayoutParams.addRule(ALIGN_PARENT_BOTTOM)
        // With alignWithParent, the title aligns to the parent edge when the home button or icon
        // container is GONE. For example, after hideHomeButton the title starts at the row's
        // start.
        titleLayoutParams.alignWithParent = true
        titleLayoutParams.addRule(END_OF, R.id.mywellness_toolbar_home_button)
        titleLayoutParams.addRule(START_OF, R.id.mywellness_toolbar_icon_container)

        titleView = SolnotorTextView(context)
        titleView.id = R.id.mywellness_toolbar_title
        titleView.gravity = START or CENTER_VERTICAL
        // Long titles wrap to at most two lines and then end with an ellipsis.
        titleView.maxLines = 2
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setTextColor(SolnotorTheme.getInstance(context).toolbarTextColor)
        titleView.applyStyle(SolnotorStyle.Style.Extra)
        titleView.setOnClickListener { listener?.onTitleClick() }

        toolbarRelativeLayout.addView(titleView, titleLayoutParams)
    }

    /**
     * Walks the tree depth first. ImageViews get the toolbar icon color and TextViews the toolbar
     * text color. Nested groups are recursed into, and other views are left as they are.
     */
    private fun tintChildren(viewGroup: ViewGroup) {
        val appColorAttrs = SolnotorTheme.getInstance(context)
        for (i in 0..viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ImageView) {
                child.setColorFilter(appColorAttrs.toolbarIconColor)
            } else if (child is TextView) {
                child.setTextColor(appColorAttrs.toolbarTextColor)
            } else if (child is ViewGroup) {
                tintChildren(child)
            }
        }
    }

    private fun applyAttributes(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        // Read with defStyleAttr and no default style resource; the finally block recycles the
        // typed array even if a step throws.
        val viewAttrs = context?.obtainStyledAttributes(attrs, R.styleable.toolbarAttrs, defStyleAttr, 0)
        try {
            viewAttrs!!.apply {
                // Indices are positions in R.styleable.toolbarAttrs. For resource ids, 0 means
                // the attribute is absent and the step is skipped.
                val toolbarTitle = getString(4)
                // Steps run in this order: title, home visibility, home image, icon container
                // layout, then custom view. A missing title leaves the title unchanged.
                toolbarTitle?.let { setTitle(it) }

                if (getBoolean(3, false)) {
                    showHomeButton()
                } else {
                    hideHomeButton()
                }

                val homeResourceId = getResourceId(2, 0)
                if (homeResourceId != 0) {
                    setHomeButtonResource(homeResourceId)
                }

                val iconContainerResourceId = getResourceId(1, 0)
                if (iconContainerResourceId != 0) {
                    // Inflated against iconContainer with attachToRoot false so it gets that
                    // container's layout params, then added once by addIconContainerView.
                    val iconContainerView = LayoutInflater.from(context).inflate(iconContainerResourceId, iconContainer, false)
                    addIconContainerView(iconContainerView)
                }

                val customResourceId = getResourceId(0, 0)
                if (customResourceId != 0) {
                    addCustomView(customResourceId)
                }
            }
        } finally {
            viewAttrs?.recycle()
        }
    }

    fun addCustomView(resId: Int) {
        // Inflated against this toolbar, then appended below the row and below any earlier custom
        // views, with the toolbar background and tinted descendants so it matches the row.
        val customView = LayoutInflater.from(context).inflate(resId, this, false)
        customView.setBackgroundColor(SolnotorTheme.getInstance(context).toolbarBackgroundColor)
        if (customView is ViewGroup) {
            tintChildren(customView)
        }
        this.addView(customView)
    }

    fun addIcon(resId: Int, id: Int, onClick: ((id: Int) -> Unit)? = null) {
        val tintColor = SolnotorTheme.getInstance(context).iconColor
        // Tinted here with the theme icon color; addIconView then applies a color filter in the
        // toolbar icon color on top.
        val drawable = context.getTintedDrawable(resId, tintColor)
        addIconView(drawable, id, onClick)
    }

    fun addIconView(drawable: Drawable, id: Int, onClick: ((id: Int) -> Unit)?) {
        val imageView = SquareImageView(context)
        imageView.id = id
        imageView.setPadding(8, 8, 8, 8)
        imageView.setImageDrawable(drawable)
        imageView.setOnClickListener(iconClickListener)
        imageView.setBackgroundResource(selectableBackgroundResId)
        imageView.setColorFilter(SolnotorTheme.getInstance(context).toolbarIconColor)

        // Each icon is an iconSize square with spacing before it. The container's END gravity
        // packs icons at the end, and the newest icon goes last.
        val iconLayoutParams = MarginLayoutParams(iconSize, iconSize)
        iconLayoutParams.marginStart = spacing
        iconContainer.addView(imageView, iconLayoutParams)

        // A given onClick becomes the toolbar listener through IconClickAdapter and replaces any
        // listener set before. It then receives clicks from every icon, while home and title
        // clicks do nothing.
        onClick?.let {
            setOnMyWellnessToolbarListener(IconClickAdapter(it))
        }
    }

    /**
     * Added with the view's own layout params, or the container's defaults if it has none.
     */
    fun addIconContainerView(view: View) {
        iconContainer.addView(view)
    }

    fun hideHomeButton() {
        homeButton.gone()
    }

    /**
     * findViewById searches the whole toolbar, custom views included, so ids must be unique across
     * it; GONE also frees the icon's space.
     */
    fun hideIcon(id: Int) {
        val icon = findViewById<View>(id)
        icon.gone()
    }

    fun showHomeButton() {
        homeButton.show()
    }

    fun showIcon(id: Int) {
        val icon = findViewById<View>(id)
        icon.show()
    }

    fun setHomeButtonResource(resId: Int) {
        homeButton.setImageResource(resId)
    }

    fun setHomeButtonResource(drawable: Drawable) {
        homeButton.setImageDrawable(drawable)
    }

    fun setOnMyWellnessToolbarListener(l: ToolbarListener?) {
        listener = l
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Ignores the width spec and takes the height spec's size for both sides; a height of 48 px
     * gives a 48 × 48 view.
     */
    private class SquareImageView @JvmOverloads constructor(
        context: Context,
        args: AttributeSet? = null,
        defaultStyle: Int = 0
    ): AppCompatImageView(context, args, defaultStyle) {

        @SuppressLint("MissingSuperCall")
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val dimension = View.MeasureSpec.getSize(heightMeasureSpec)
            setMeasuredDimension(dimension, dimension)
        }
    }

    /**
     * Maps onIconClick to a plain lambda, while title and home clicks fall to the adapter's empty
     * defaults.
     */
    private class IconClickAdapter(val callback: (id: Int) -> Unit) : ToolbarListenerAdapter() {

        override fun onIconClick(id: Int) {
            callback.invoke(id)
        }

    }

    interface ToolbarListener {
        /**
         * Called on any toolbar icon click
         *
         * @param id id of the view that was clicked
         */
        fun onIconClick(id: Int)

        /**
         * Called on any toolbar title click
         */
        fun onTitleClick()

        /**
         * Called on toolbar home icon click
         */
        fun onHomeClick()
    }

    /**
     * onIconClick stays abstract, so subclasses must handle icon clicks but may leave home and
     * title clicks as no-ops.
     */
    abstract class ToolbarListenerAdapter : ToolbarListener {
        override fun onTitleClick() {
            /* do nothing */
        }

        override fun onHomeClick() {
            /* do nothing */
        }
    }
}
