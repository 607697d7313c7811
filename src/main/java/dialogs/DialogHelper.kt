package dialogs

import android.app.Dialog
import java.lang.ref.WeakReference

/** Shows dialogs one at a time for a tag: a dialog shown again for the same tag (a second tap) takes the place of the first. */
object DialogHelper {

    private val shown = mutableMapOf<String, WeakReference<Dialog>>()

    fun show(dialog: Dialog, tag: String) {
        shown.put(tag, WeakReference(dialog))?.get()?.takeIf { it !== dialog && it.isShowing }?.dismiss()
        dialog.show()
    }
}
