/*
 * One chart sample: its x position and its values, in descriptor order.
 */
package chart

data class DataPoint(
    val xPoint: Double,
    val values: List<Double>
)
