/*
 * Draws two daily series on one shared vertical scale: bars for moves and dots for movergy. Each
 * day takes an equal slice of the width. Each setter replaces its list and invalidates, so onDraw
 * repaints from the latest pair.
 */
package com.solnotor.mywellness.results.features.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A trend chart: the moves of each day as bars, the Movergy reached by each day as points over them. */
open class TrendChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var movergy: List<Int> = emptyList()
    private var moves: List<Int> = emptyList()
    private val barPaint = Paint().apply { color = Color.rgb(0x4C, 0xAF, 0x50) }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x88, 0xE5) }

    fun setMovergy(values: List<Int>) {
        movergy = values
        invalidate()
    }

    fun setMoves(values: List<Int>) {
        moves = values
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 120 dp of height; resolveSize keeps that unless the parent's spec sets an exact
        // size or a smaller maximum.
        val height = (120 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When both lists are empty, nothing is drawn. With unequal lengths, the longer list sets
        // the number of slices.
        val days = maxOf(moves.size, movergy.size).takeIf { it > 0 } ?: return
        // The floor of 1 keeps the division below from using zero when every value is 0. Moves [2,
        // 4] and movergy [5] give a top of 5, so the value 4 reaches 80% of the height.
        val top = maxOf(moves.maxOrNull() ?: 0, movergy.maxOrNull() ?: 0, 1).toFloat()
        val step = width.toFloat() / days
        // Each bar spans the middle half of its slice. With a width of 400 and 4 days, day 1 runs
        // from 125 to 175.
        moves.forEachIndexed { day, value ->
            canvas.drawRect(day * step + step / 4, height * (1 - value / top), day * step + step * 3 / 4, height.toFloat(), barPaint)
        }
        // Each dot sits at its slice's centre, with a radius of a sixth of the slice width.
        movergy.forEachIndexed { day, value ->
            canvas.drawCircle(day * step + step / 2, height * (1 - value / top), step / 6, pointPaint)
        }
    }
}
