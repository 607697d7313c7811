/*
 * Returns errorType only for an ErrorResource carrying an ErrorResponse, and null otherwise.
 */
package errors

import app.api.ErrorResource
import resource.Resource
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse

fun <T> Resource<T>.errorMessage(): String? {
    return (this as? ErrorResource)
        ?.data
        ?.let { it as? ErrorResponse }
        ?.errorType
}
