/*
 * Runs a subclass's resampling on a background executor, then hands the ChartDataResult to the
 * listener on the main executor. Subclasses only implement computeResult, and the type constants
 * choose the chart's x-axis.
 */
package chart

import common.AppExecutors

abstract class AsyncResampler<in T> {

    companion object {
        const val RESAMPLE_TYPE_BY_DISTANCE = 0
        const val RESAMPLE_TYPE_BY_TIME = 1
    }

    interface ResampleCallback {
        fun onResampled(result: ChartDataResult)
    }

    /**
     * This is read only when the result is delivered, so a listener set or cleared after the
     * request still decides who receives it.
     */
    var listener: ResampleCallback? = null

    fun requestResample(resampleType: Int, inputData: T) {
        AppExecutors.Instance.backgroundExecutor()
            .execute { resampleAndDeliver(resampleType, inputData) }
    }

    private fun resampleAndDeliver(resampleType: Int, inputData: T) {
        val resampledPoints = computeResult(resampleType, inputData)
        AppExecutors.Instance.mainExecutor()
            .execute { deliverResult(resampledPoints) }
    }

    private fun deliverResult(result: ChartDataResult) {
        listener?.onResampled(result)
    }

    abstract fun computeResult(resampleType: Int, inputData: T): ChartDataResult
}
