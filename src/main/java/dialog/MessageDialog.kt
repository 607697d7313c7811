package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message with up to three buttons. The host activity, when it is a [Listener], hears which
 * button closed the dialog, with the dialog's tag and the bundle it was given.
 */
class MessageDialog : DialogFragment() {

    interface Listener {
        /** The positive button was pressed. */
        fun onTagAdded(tagId: String, tag: Bundle)

        /** The dialog was cancelled (back or outside touch). */
        fun onTagFailed(tagId: String, tag: Bundle)

        /** The negative button was pressed. */
        fun onTagRemoved(tagId: String, tag: Bundle)

        /** The neutral button was pressed. */
        fun onTagUpdated(tagId: String, tag: Bundle)
    }

    private val listener: Listener? get() = activity as? Listener

    private val payload: Bundle get() = requireArguments().getBundle(ARG_BUNDLE) ?: Bundle()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_POSITIVE)) { _, _ -> listener?.onTagAdded(tag ?: "", payload) }
        args.getString(ARG_NEGATIVE)?.let { text ->
            builder.setNegativeButton(text) { _, _ -> listener?.onTagRemoved(tag ?: "", payload) }
        }
        args.getString(ARG_NEUTRAL)?.let { text ->
            builder.setNeutralButton(text) { _, _ -> listener?.onTagUpdated(tag ?: "", payload) }
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onTagFailed(tag ?: "", payload)
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_POSITIVE = "positive"
        private const val ARG_NEGATIVE = "negative"
        private const val ARG_NEUTRAL = "neutral"
        private const val ARG_BUNDLE = "bundle"

        @JvmStatic
        fun newInstance(title: String?, message: String, positiveButton: String, negativeButton: String?,
                        neutralButton: String?, bundle: Bundle?): MessageDialog =
            MessageDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_MESSAGE, message)
                    putString(ARG_POSITIVE, positiveButton)
                    putString(ARG_NEGATIVE, negativeButton)
                    putString(ARG_NEUTRAL, neutralButton)
                    putBundle(ARG_BUNDLE, bundle)
                }
            }
    }
}
