/*
 * Paints a main_colour circle and then lets the TextView draw its centred white text on top;
 * setValue only turns the number into that text.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.mare.R

/** A number in a filled circle (an unread count badge). */
class CircleValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.main_colour) }

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
    }

    fun setValue(value: Int) {
        text = value.toString()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the shorter side, so a 40×30 view gets a radius-15 circle at (20,
        // 15); it is drawn before super.onDraw so the text lands over it.
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, circle)
        super.onDraw(canvas)
    }
}
