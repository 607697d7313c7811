package com.solnotor.mywellness.results.features.activity.shared.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import app.results.model.ChartEntry
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes

/** The chart of a result: its samples drawn as a line, in the units of the user's measurement system. */
open class ResultChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** What the chart shows, which sets the line's colour. */
    enum class ChartStyle(val color: Int) { OUTDOOR(Color.rgb(0, 121, 191)) }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f }

    /** The values drawn: the samples' km/h, or mph for an imperial user. */
    var values: List<Double> = emptyList()
        private set

    init {
        setWillNotDraw(false)
        setChartStyle(ChartStyle.OUTDOOR)
    }

    fun setChartStyle(style: ChartStyle) {
        paint.color = style.color
        invalidate()
    }

    fun setData(entries: List<ChartEntry>, measurementSystem: MeasurementSystemTypes) {
        values = entries.map { if (measurementSystem == MeasurementSystemTypes.Metric) it.value else it.value * MILES_PER_KM }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.size < 2) return
        val max = values.maxOrNull()!!.takeIf { it > 0 } ?: 1.0
        val path = Path()
        values.forEachIndexed { i, v ->
            val x = i * width.toFloat() / (values.size - 1)
            val y = height - (v / max * height).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        canvas.drawPath(path, paint)
    }

    private companion object {
        const val MILES_PER_KM = 0.621371
    }
}
