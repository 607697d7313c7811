package com.solnotor.mywellness.v2.features.user.feedback.shared.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ToggleButton
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.data.user.local.model.UserRating

/**
 * One question of the feedback survey: a negative and a positive choice. [rating] is the chosen
 * [UserRating]'s value, 0 while neither is chosen (tapping the chosen one again clears it).
 */
open class UserRatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val negative = choice(R.string.user_rating_negative)
    private val positive = choice(R.string.user_rating_positive)

    var rating: Int = 0
        private set

    init {
        orientation = HORIZONTAL
        addView(negative)
        addView(positive)
        negative.setOnClickListener { select(if (negative.isChecked) UserRating.Negative.value else 0) }
        positive.setOnClickListener { select(if (positive.isChecked) UserRating.Positive.value else 0) }
    }

    private fun select(value: Int) {
        rating = value
        negative.isChecked = value == UserRating.Negative.value
        positive.isChecked = value == UserRating.Positive.value
    }

    private fun choice(label: Int) = ToggleButton(context).apply {
        val text = context.getString(label)
        textOn = text
        textOff = text
        this.text = text
    }
}
