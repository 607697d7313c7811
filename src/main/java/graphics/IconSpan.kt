package graphics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * An icon set in a line of text (a button's label), centred on the text's height. Without a
 * context or drawable the span takes no room and draws nothing.
 */
class IconSpan(context: Context?, @DrawableRes resId: Int) : DynamicDrawableSpan() {

    private val icon: Drawable? = context?.let { ContextCompat.getDrawable(it, resId) }?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    override fun getDrawable(): Drawable? = icon

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        icon?.bounds?.right ?: 0

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val drawable = icon ?: return
        canvas.save()
        canvas.translate(x, (top + bottom - drawable.bounds.height()) / 2f)
        drawable.draw(canvas)
        canvas.restore()
    }
}
