/*
 * Shows a one-button alert as a DialogFragment whose contents travel in its arguments Bundle.
 * Params collects the texts, toBundle writes them under fixed keys, and onCreateDialog reads them
 * back into an AlertDialog. The listeners live only in fields, so they are set on the instance
 * after newInstance or show. A dialog the system recreates keeps its texts but has no listener.
 */
package com.solnotor.mywellness.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * An alert with an optional icon, title, message and detail line, and one positive button.
 */
class MwAlertDialog : DialogFragment() {

    interface OnPositiveClickListener {
        /**
         * Receives the fragment's tag, or an empty string when it has none. A dialog opened
         * through show() is tagged with the class's full name.
         */
        fun onPositiveClick(tag: String)
    }

    /** A listener whose positive-button hook callers extend. */
    open class PrivacyListener {
        /**
         * Does nothing by default, so a subclass overrides only this hook. On a press it runs
         * after any OnPositiveClickListener.
         */
        open fun onPositiveButtonClick(tag: String) {}
    }

    /** What the dialog shows; the setters chain. */
    class Params {
        internal var title: String? = null
        internal var message: String? = null
        internal var detail: String? = null
        internal var positiveButton: String? = null
        /**
         * Zero means no icon, and onCreateDialog then skips setIcon.
         */
        internal var icon: Int = 0
        internal var cancelable: Boolean = true

        fun setTitle(title: String?) = apply { this.title = title }
        fun setMessage(message: String?) = apply { this.message = message }
        fun setPositiveButton(text: String?) = apply { this.positiveButton = text }
        fun setIcon(icon: Int) = apply { this.icon = icon }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        /**
         * Aliases of the setters above; each returns the same Params, so chains can mix both
         * spellings.
         */
        fun title(title: String?) = setTitle(title)
        fun message(message: String?) = setMessage(message)
        fun positiveButton(text: String?) = setPositiveButton(text)
        fun positive(text: String?) = setPositiveButton(text)
        fun icon(icon: Int) = setIcon(icon)

        /** A second paragraph under the message. */
        fun detail(detail: String?) = apply { this.detail = detail }
        fun text(detail: String?) = detail(detail)

        /**
         * These keys must match the ones onCreateDialog reads. Null strings are stored as null and
         * read back as null.
         */
        internal fun toBundle() = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putString("detail", detail)
            putString("positive", positiveButton)
            putInt("icon", icon)
            putBoolean("cancelable", cancelable)
        }
    }

    /**
     * Neither listener is saved in the arguments, so both are null after recreation until set
     * again.
     */
    private var positiveListener: OnPositiveClickListener? = null
    private var privacyListener: PrivacyListener? = null

    fun setListener(listener: OnPositiveClickListener): MwAlertDialog = apply { positiveListener = listener }

    fun withListener(listener: PrivacyListener): MwAlertDialog = apply { privacyListener = listener }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Defaults to true when the key is missing.
        isCancelable = args.getBoolean("cancelable", true)
        // Null and empty parts are dropped before joining. Message "A" with detail "B" shows A, a
        // blank line, then B. Message "A" with an empty detail shows only A.
        val message = listOfNotNull(args.getString("message"), args.getString("detail"))
            .filter { it.isNotEmpty() }
            .joinToString("\n\n")
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(message)
            .setPositiveButton(args.getString("positive")) { _, _ ->
                positiveListener?.onPositiveClick(tag ?: "")
                // With both listeners set, both run in this order.
                privacyListener?.onPositiveButtonClick(tag ?: "")
            }
        // takeIf turns the zero "no icon" value into null, so setIcon is called only for a real
        // resource.
        args.getInt("icon").takeIf { it != 0 }?.let { builder.setIcon(it) }
        return builder.create()
    }

    companion object {
        /**
         * Lets Java call MwAlertDialog.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(params: Params): MwAlertDialog = MwAlertDialog().apply { arguments = params.toBundle() }

        /** Shows the dialog tagged with its class name and returns it. */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, params: Params): MwAlertDialog =
            newInstance(params).also { it.show(fragmentManager, MwAlertDialog::class.java.name) }
    }
}
