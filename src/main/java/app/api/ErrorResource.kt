package app.api

import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.Status
import resource.Resource

/** A failed resource that carries the server's error body as its data. */
class ErrorResource(message: String?, response: ErrorResponse?) : Resource<ErrorResponse>(Status.ERROR, response, message)
