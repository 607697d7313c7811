package common

import androidx.fragment.app.FragmentActivity

/**
 * Prompts waiting for a screen to show them; the My Movement tab shows the next one when it
 * becomes visible. Each prompt is shown once.
 */
class PromptManager private constructor() {

    private val pending = ArrayDeque<(FragmentActivity) -> Unit>()

    fun hasPending(): Boolean = pending.isNotEmpty()

    fun show(activity: FragmentActivity) {
        pending.removeFirstOrNull()?.invoke(activity)
    }

    companion object {
        private val instance = PromptManager()

        @JvmStatic
        fun getInstance(): PromptManager? = instance
    }
}
