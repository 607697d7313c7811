/*
 * Inflates three value texts and their three icons into itself and exposes one setter per value.
 * setTint and showIcons apply one setting to all three at once, and showDividers switches this
 * LinearLayout's divider mode, which uses whatever divider drawable the layout has.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ViewWorkoutPropertyBinding

/** A workout's properties (duration, moves, number of exercises), each a value with its icon. */
open class WorkoutPropertyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attach set to true, so the property views become children of this layout
     * during construction.
     */
    private val binding = ViewWorkoutPropertyBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTextDuration(text: CharSequence?) {
        binding.txtDuration.text = text
    }

    fun setTextMoves(text: CharSequence?) {
        binding.txtMoves.text = text
    }

    fun setTextExercisesNumber(text: CharSequence?) {
        binding.txtExercisesNumber.text = text
    }

    /** Colours the values and their icons. */
    fun setTint(color: Int) {
        listOf(binding.txtDuration, binding.txtMoves, binding.txtExercisesNumber).forEach { it.setTextColor(color) }
        // ImageView.setColorFilter(int) uses SRC_ATOP, so each icon takes the colour wherever it
        // is opaque.
        listOf(binding.imgDuration, binding.imgMoves, binding.imgExercisesNumber).forEach { it.setColorFilter(color) }
    }

    fun showIcons(show: Boolean) {
        // GONE, so hidden icons leave no empty space next to the values.
        val visibility = if (show) View.VISIBLE else View.GONE
        listOf(binding.imgDuration, binding.imgMoves, binding.imgExercisesNumber).forEach { it.visibility = visibility }
    }

    fun showDividers(show: Boolean) {
        // MIDDLE draws dividers only between children, never at the ends.
        showDividers = if (show) SHOW_DIVIDER_MIDDLE else SHOW_DIVIDER_NONE
    }
}
