/*
 * One resampled chart series: its axis type, its value descriptors and its points.
 */
package chart

data class ChartDataResult(
    val resampleType: Int,
    val propertyDescriptor: List<PropertyDescriptor>,
    val chartPoints: List<DataPoint>
)
