package app.api

import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/** A failed resource that carries the server's error body as its data (and the cause, as [Resource.error]). */
class ErrorResource(message: String?, response: ErrorResponse?, error: Throwable? = null) : Resource<ErrorResponse>(Status.ERROR, response, message, error)
