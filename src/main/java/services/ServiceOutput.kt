package services

import com.solnotor.mywellness.sdk.android.apis.model.other.Error as ValidationError
import resource.ApiError
import resource.ApiResult
import resource.ApiSuccess
import java.io.IOException

/** A service call's answer: its [data], or the [errors] the server sent. */
class ServiceOutput<T>(val data: T?, val errors: List<ValidationError>?) {

    companion object {
        /** The answer of [result]; a connection failure is thrown as the IOException it was. */
        @Suppress("UNCHECKED_CAST")
        @Throws(IOException::class)
        fun <T> from(result: ApiResult<T>): ServiceOutput<T> = when (result) {
            is ApiSuccess -> ServiceOutput(result.data, null)
            is ApiError -> {
                (result.throwable as? IOException)?.let { throw it }
                val errors = (result.errors as? List<*>)?.filterIsInstance<ValidationError>()?.takeIf { it.isNotEmpty() }
                ServiceOutput(null, errors ?: listOf(ValidationError(null, null, null, result.message)))
            }
        }
    }
}
