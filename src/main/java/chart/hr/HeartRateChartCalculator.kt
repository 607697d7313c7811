/*
 * Turns a raw heart-rate series into points for HRLineChartView. computeEntries samples the list,
 * replaces non-positive readings with the last smoothed value and smooths them with a moving
 * average. It returns those points together with the mean and peak of the smoothed values. X
 * positions are spread evenly so that the visited samples span segmentValue.
 */
package chart.hr

import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView
import utils.Logger
import kotlin.math.max

object HeartRateChartCalculator {

    /**
     * avgHr and maxHr are taken from the smoothed averages, not the raw readings, and both stay 0
     * when no entry is produced.
     */
    data class EntriesBundle(
        val entryList: List<HRLineChartView.Entry>,
        val avgHr: Int,
        val maxHr: Int
    )

    fun computeEntries(
        hrValueList: List<Int>,
        segmentValue: Float,
        maxPointToShow: Int,
        pointLowPassFilter: Int
    ): EntriesBundle {

        var avgHr = 0
        var maxHr = 0

        val hrInfoListForAvg = mutableListOf<Int>()

        val entryList = mutableListOf<HRLineChartView.Entry>()

        if (hrValueList.isNotEmpty()) {

            // define sampling step
            var step = 1
            if (hrValueList.size >= maxPointToShow) {
                // This is integer division: 300 values with maxPointToShow 100 give step 3, so
                // indices 0, 3, …, 297 are visited, which is 100 points.
                step = hrValueList.size / maxPointToShow
            }

            // init
            var startingLastValue = 0

            // init
            var startX = 0f
            var skipCount = 0

            // calculate increment on X
            val xIncrement = (segmentValue / hrValueList.count()) * step

            // visit one value every sampling step
            for (index in hrValueList.indices step step) {
                val hrValue = hrValueList[index]

                var hrY = hrValue
                if (hrY <= 0) {
                    // A zero or negative reading reuses the last smoothed average, or 0 before any
                    // entry exists.
                    hrY = startingLastValue
                }

                hrInfoListForAvg.add(hrY)

                // The window must hold pointLowPassFilter + 1 values before a point is emitted,
                // and removing the oldest afterwards keeps it at pointLowPassFilter between
                // visits. With a filter of 3, the first three visited points are skipped but X
                // still advances, so the first entry lands at 4 × xIncrement.
                if (hrInfoListForAvg.size > pointLowPassFilter) {

                    // sum values in the low-pass window
                    var sum = 0
                    hrInfoListForAvg.forEach {
                        sum += it
                    }

                    // calculate average
                    val average = sum / hrInfoListForAvg.size

                    // remove the first element
                    hrInfoListForAvg.removeAt(0)

                    // update overall values
                    avgHr += average
                    maxHr = max(maxHr, average)

                    // make entry
                    startX += xIncrement
                    entryList.add(HRLineChartView.Entry(startX, average))

                    startingLastValue = average

                } else {
                    // not enough values for the filter yet: skip point display
                    skipCount++
                    startX += xIncrement
                }
            }

            // calculate final average over the computed entries
            try {
                // Turns the sum of averages into their mean; with no entries the division by zero
                // throws, is logged, and avgHr stays 0.
                avgHr /= entryList.size
            } catch (exception: Exception) {
                Logger.e(this@HeartRateChartCalculator, exception.message ?: "Generic error occurred")
            }
        }

        return EntriesBundle(
            entryList, avgHr, maxHr
        )
    }
}
