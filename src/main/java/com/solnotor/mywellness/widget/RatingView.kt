/*
 * Horizontal row of tappable star images that shows and edits an integer rating. Star count,
 * colours, sizes and the starting rating come from styled attributes read while the view is
 * constructed. Setting rating, either directly or by tapping a star, or changing either colour
 * runs updateStars. updateStars repaints every star, calls onStarClicked and posts the rating to
 * starValue, which backs both exposed LiveData.
 */
package com.solnotor.mywellness.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.solnotor.mywellness.mare.R
import helpers.getColorCompat

/**
 * Rating custom view.
 */
class RatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read only by the property initializers above init; Kotlin runs initializers in source order,
     * so any new attribute read must sit before the recycle in init.
     */
    private val styleAttrs = context.obtainStyledAttributes(attrs, R.styleable.RatingView)

    private val starValue = MutableLiveData<Int>()
    /**
     * True for any rating above zero, so tapping any star sets it.
     */
    val ratingFlagLiveData:LiveData<Boolean> = starValue.map { it > 0 }

    /**
     * The initial value skips the setter; init paints it by calling updateStars once the stars
     * exist.
     */
    var rating: Int = styleAttrs.getInt(2, 0)
        set(value) {
            field = value
            updateStars(field)
        }

    val starValueLiveData: LiveData<Int>
        get() {
            return starValue
        }

    private val starViews = mutableListOf<ImageView>()
    /**
     * Defaults to five stars.
     */
    private val starCount: Int = styleAttrs.getInt(5, 5)
    var emptyColor = styleAttrs.getColor(1, getColorCompat(context, R.color.action_colour))
        set(value) {
            field = value
            updateStars(rating)
        }
    var color = styleAttrs.getColor(0, getColorCompat(context, R.color.color_facility_primary))
        set(value) {
            field = value
            updateStars(rating)
        }
    private val starSize: Int = styleAttrs.getDimensionPixelSize(4,
            resources.getDimensionPixelSize(R.dimen.icon_size_30dp))
    private val starSpacing: Int =
            styleAttrs.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.element_spacing))

    @Suppress("unused")
    var onStarClicked: ((value: Int) -> Unit) = {

    }

    init {
        // Each styleAttrs read above has already run by this point.
        styleAttrs.recycle()

        orientation = HORIZONTAL
        gravity = Gravity.START

        for (index in 0 until starCount) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER

            val params = LayoutParams(starSize, starSize)

            // Spacing goes only before stars after the first, so there is no leading gap.
            if (index != 0) {
                params.marginStart = starSpacing
            }

            addView(imageView, params)

            // Each listener captures its own loop index.
            imageView.setOnClickListener { onStarTapped(index = index, view = it) }

            starViews.add(index, imageView)
        }

        updateStars(rating)
    }


    private fun onStarTapped(index: Int, view: View?) {
        // Tapping the third star (index 2) sets rating 3, even if it already was 3, which repaints
        // and reposts.
        rating = index + 1
    }

    private fun setEmpty(starView: ImageView) {
        starView.setImageResource(R.drawable.ic_star)
        starView.setColorFilter(emptyColor)
    }

    private fun setFilled(starView: ImageView) {
        starView.setImageResource(R.drawable.ic_star_filled)
        starView.setColorFilter(color)
    }

    private fun updateStars(rating: Int) {
        // Called on every update, including construction and colour changes, not only taps.
        onStarClicked(rating)
        starViews.forEachIndexed { index, imageView ->
            if (index >= rating) {
                setEmpty(imageView)
            } else {
                setFilled(imageView)
            }
        }
        // postValue delivers on the main thread later, so observers see the rating after this call
        // returns.
        starValue.postValue(rating)
    }


}
