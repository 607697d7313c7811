package tasks

import com.solnotor.mywellness.sdk.android.apis.model.other.Error as ValidationError

/** A task's outcome: the errors the server answered with, if any. */
open class BaseResult {

    protected var serverErrors: List<ValidationError>? = null

    val errors: List<ValidationError>?
        get() = serverErrors

    open val hasErrors: Boolean
        get() = !errors.isNullOrEmpty()
}
