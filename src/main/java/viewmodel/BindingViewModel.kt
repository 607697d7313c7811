package viewmodel

/**
 * What a bound row's clicks reach: the row's main action, and the action of its secondary image.
 */
interface BindingViewModel {
    fun onPrimaryAction()
    fun onSecondaryAction()
}
