package tasks

import com.solnotor.mywellness.sdk.android.apis.model.other.Error as ValidationError

/** A task's outcome that counts as failed until the task clears [failed] (it got its data). */
open class TaskResult(private var failed: Boolean) : BaseResult() {

    fun setErrors(list: List<ValidationError>?) {
        serverErrors = list
    }

    fun setFailed(value: Boolean) {
        failed = value
    }

    override val hasErrors: Boolean
        get() = failed || super.hasErrors
}
