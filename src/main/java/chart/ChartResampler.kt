/*
 * Turns a list of track points into about 1800 chart points, laid out along either distance or
 * time, with speed, pace and altitude for each. computeResult picks the mode. Each mode first
 * skips leading points that have no distance, then moves a target value forward by a fixed step.
 * For each target it finds the first point at or past it with a forward-only index scan. Speed
 * comes from that point and the one before it, and pace is derived from speed and capped at 12.0.
 */
package chart

import android.util.Log
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes
import conversion.SpeedConverter
import track.TrackPoint

class ChartResampler : AsyncResampler<List<TrackPoint>>() {

    /**
     * This is the target sample count. The step is the last point's distance or time divided by
     * this value, but it is never less than 1.
     */
    private val resampleCount = 1800

    /**
     * Scans forward from searchStartIndex for the first point whose distance is at least the
     * target, and returns its index, or -1 if the loop breaks. Callers pass the previous match as
     * the start, so a whole resampling walks the list only once.
     */
    private fun findIndexByDistance(points: List<TrackPoint>, searchStartIndex: Int, distance: Int): Int {
        var candidateStartIndex = searchStartIndex
        var pointIndex = -1
        while (pointIndex == -1) {
            if (points[candidateStartIndex].distance >= distance) {
                pointIndex = candidateStartIndex
            } else {
                if (candidateStartIndex >= points.size) {
                    break
                }
                candidateStartIndex++
            }
        }
        return pointIndex
    }

    /**
     * This is the same forward scan as findIndexByDistance, but it compares each point's time with
     * the target.
     */
    private fun findIndexByTime(points: List<TrackPoint>, searchStartIndex: Int, time: Int): Int {
        var candidateStartIndex = searchStartIndex
        var pointIndex = -1
        while (pointIndex == -1) {
            if (points[candidateStartIndex].time >= time) {
                pointIndex = candidateStartIndex
            } else {
                if (candidateStartIndex >= points.size) {
                    break
                }
                candidateStartIndex++
            }
        }
        return pointIndex
    }

    private fun resampleByDistance(inputData: List<TrackPoint>): ChartDataResult {
        val points = inputData
        // Descriptors are added in the order speed, pace, altitude, and each DataPoint's values
        // list follows that same order.
        val propertyDescriptors = ArrayList<PropertyDescriptor>()
        propertyDescriptors.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Speed,
                MeasurementUnitTypes.Km_h
            )
        )
        propertyDescriptors.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Pace,
                MeasurementUnitTypes.MinKm
            )
        )
        propertyDescriptors.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Altitude,
                MeasurementUnitTypes.Meter
            )
        )
        val chartPoints = ArrayList<DataPoint>()

        var distanceIndex = 0
        val distance = 0

        var steps: Int
        // Example: a last distance of 9000 gives a step of 5 and about 1800 samples; a last
        // distance of 1000 gives a step of 1 and about 1000 samples.
        if (points[points.size - 1].distance < resampleCount) {
            steps = 1
        } else {
            steps = (points[points.size - 1].distance / resampleCount).toInt()
        }

        var i = distance
        var pointIndex = distanceIndex
        // Skip the leading points until one with a positive distance is reached
        do {
            i += steps
            // The target advances together with the index, so pointIndex is at least 1 when this
            // loop ends, which the predecessor lookup below relies on.
            pointIndex++
            if (i != 0) {
                try {
                    if (points[pointIndex].distance > 0.0) {
                        break
                    }
                } catch (oob: IndexOutOfBoundsException) {
                    // If no point has a positive distance, the error is logged and the main loop
                    // starts. With all distances at zero, the first target already exceeds the
                    // last distance, so an empty result is returned.
                    Log.e("MyWellnessApp", "Resample error", oob)
                    break
                }
            }
        } while (true)
        do {
            val current = i.toDouble()
            // Sampling ends once the target passes the last point's distance, so every stepped
            // target up to that distance is included.
            if (current > points[points.size - 1].distance) {
                return ChartDataResult(
                    AsyncResampler.RESAMPLE_TYPE_BY_DISTANCE,
                    propertyDescriptors,
                    chartPoints
                )
            }
            // Targets only grow, so the search resumes from the last match and never rechecks
            // earlier points.
            pointIndex = findIndexByDistance(points, pointIndex, i)
            val previousPoint = points[pointIndex - 1]
            val nextPoint = points[pointIndex]
            val time = nextPoint.time.toDouble()
            val altitude = nextPoint.altitude
            val distance = nextPoint.distance
            // Speed is measured over the segment that ends at the matched point, using its
            // distance and time differences from the previous point.
            val speed =
                SpeedConverter.toSpeed((distance - previousPoint.distance) / (time - previousPoint.time.toDouble()))
            var pace = SpeedConverter.toPace(speed)
            // Pace values above 12.0 are clamped to 12.0 before they are charted.
            if (pace > 12.0) {
                pace = 12.0
            }
            // The x value is the stepped target, not the matched point's own distance.
            chartPoints.add(
                DataPoint(
                    current,
                    ArrayList(listOf(speed, pace, altitude))
                )
            )
            i += steps
        } while (true)
    }

    private fun resampleByTime(inputData: List<TrackPoint>): ChartDataResult {
        val points = inputData
        val propertyDescriptors = ArrayList<PropertyDescriptor>()
        propertyDescriptors.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Speed,
                MeasurementUnitTypes.Km_h
            )
        )
        propertyDescriptors.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Pace,
                MeasurementUnitTypes.MinKm
            )
        )
        propertyDescriptors.add(
            PropertyDescriptor(
                PhysicalPropertyTypes.Altitude,
                MeasurementUnitTypes.Meter
            )
        )
        val chartPoints = ArrayList<DataPoint>()
        // Despite its name, this variable holds the time target, which advances by steps in this
        // mode.
        var distance = 0

        var steps: Int
        if (points.last().time < resampleCount) {
            steps = 1
        } else {
            steps = (points.last().time / resampleCount).toInt()
        }

        var pointIndex = 0
        // Skip the leading points until one with a positive distance is reached
        do {
            distance += steps
            pointIndex++
            if (pointIndex >= points.size) {
                return ChartDataResult(
                    AsyncResampler.RESAMPLE_TYPE_BY_TIME,
                    propertyDescriptors,
                    chartPoints
                )
            }
            if (distance != 0) {
                if (points[pointIndex].distance > 0.0) {
                    break
                }
            }
        } while (true)
        do {
            // Sampling stops once the time target passes the last point's time.
            if (distance > points.last().time) {
                return ChartDataResult(
                    AsyncResampler.RESAMPLE_TYPE_BY_TIME,
                    propertyDescriptors,
                    chartPoints
                )
            }
            pointIndex = findIndexByTime(points, pointIndex, distance)
            val previousPoint = points[pointIndex - 1]
            val nextPoint = points[pointIndex]
            val altitude = nextPoint.altitude
            val distance2 = nextPoint.distance
            val time = nextPoint.time.toDouble()
            val speed =
                SpeedConverter.toSpeed((distance2 - previousPoint.distance) / (time - previousPoint.time.toDouble()))
            var pace = SpeedConverter.toPace(speed)
            if (pace > 12.0) {
                pace = 12.0
            }
            // The x value is the time target, and the values follow the speed, pace, altitude
            // descriptor order.
            chartPoints.add(
                DataPoint(
                    distance.toDouble(),
                    ArrayList(listOf(speed, pace, altitude))
                )
            )
            distance += steps
        } while (true)
    }

    /**
     * Dispatches on the type constant. Any other value throws IllegalArgumentException, and when
     * called through requestResample that happens on the background executor.
     */
    override fun computeResult(resampleType: Int, inputData: List<TrackPoint>): ChartDataResult =
        when (resampleType) {
            AsyncResampler.RESAMPLE_TYPE_BY_TIME -> resampleByTime(inputData)
            AsyncResampler.RESAMPLE_TYPE_BY_DISTANCE -> resampleByDistance(inputData)
            else -> throw IllegalArgumentException("ResampleType undefined, value: " + resampleType)
        }
}
