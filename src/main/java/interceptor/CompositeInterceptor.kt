package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Runs [interceptors] in order on one request, then the rest of the client's chain.
 */
class CompositeInterceptor(val interceptors: List<Interceptor>?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val list = interceptors.orEmpty()
        return proceed(chain, list, 0, chain.request())
    }

    private fun proceed(chain: Interceptor.Chain, list: List<Interceptor>, index: Int, request: okhttp3.Request): Response {
        if (index == list.size) return chain.proceed(request)
        return list[index].intercept(Step(chain, list, index, request))
    }

    /** The chain an inner interceptor sees: proceeding goes on to the next one in [list]. */
    private inner class Step(
        private val outer: Interceptor.Chain,
        private val list: List<Interceptor>,
        private val index: Int,
        private val request: okhttp3.Request
    ) : Interceptor.Chain by outer {
        override fun request() = request

        override fun proceed(request: okhttp3.Request): Response = proceed(outer, list, index + 1, request)
    }
}
