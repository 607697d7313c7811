package ui.extensions2

/** A missing flag counts as off. */
fun Boolean?.orDefault(): Boolean = this ?: false

/** [orDefault] for callers that pass the flag as argument. */
object BooleanUtils {
    fun orDefault(value: Boolean?): Boolean = value.orDefault()
}
