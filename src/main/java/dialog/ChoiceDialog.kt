/*
 * Shows a pick-one list whose items, row layout, cancelable flag and kind (texts or parcelables)
 * all live in the fragment's arguments, so they survive re-creation. The companion factories write
 * those arguments; onCreateDialog reads them through items, inflates one row per choice, and
 * routes labelling to writeLabel and clicks to onPicked. The callback target is looked up at each
 * use. onPicked and onCancel call every listener interface the target implements, so a host
 * implementing several hears one event several times.
 */
package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A list of choices (texts or parcelable values), one [itemLayout] row each. The screen that
 * opens it (the parent fragment, else the activity) writes each row's label through [Listener]
 * and hears of the pick or the cancel through whichever of the three listeners it implements;
 * the dialog's tag tells the dialogs apart.
 */
class ChoiceDialog : DialogFragment() {

    /** Writes the rows' labels; hears of the pick and the cancel. */
    interface Listener {
        fun setDialogParcelValueText(tag: String?, view: View?, value: Parcelable?)
        fun setDialogValueText(tag: String?, view: View?, value: String?)
        fun onDialogParcelableSelected(tag: String?, extras: Bundle?, value: Parcelable?) {}
        fun onDialogItemSelected(tag: String?, extras: Bundle?, value: String?) {}
        fun onDialogCancelled(tag: String?, extras: Bundle?) {}
    }

    /**
     * A null dialog tag reaches these methods as an empty string.
     */
    interface DialogListener {
        fun onDialogClosed(text: String, tag: Bundle?)
        fun onDialogValueSelected(text: String, tag: Bundle?, value: String?)
        fun onDialogItemSelected(text: String?, dialog: Bundle?, parcelableData: Parcelable?)
    }

    /**
     * requestKey receives the dialog's tag.
     */
    interface FragmentResultListener {
        fun onStringResult(requestKey: String?, bundle: Bundle?, result: String?)
        fun onParcelableResult(requestKey: String?, bundle: Bundle?, item: Parcelable?)
        fun onResult(requestKey: String?, bundle: Bundle?)
    }

    /** Writes the rows' labels (the profile screen's form of [Listener]'s first two). */
    interface OnBindListener {
        fun onSelectableItemBound(tag: String?, view: View?, selectable: Parcelable?)
        fun onBindItem(tag: String?, view: View?, selectable: String?)
    }

    /** Hears of the pick and the cancel (the profile screen's form of [Listener]'s last three). */
    interface OnResultListener {
        fun onItemSelected(tag: String?, extras: Bundle?, selectable: Parcelable?)
        fun onValueSelected(tag: String?, extras: Bundle?, value: String?)
        fun onDismissed(tag: String?, extras: Bundle?)
    }

    /**
     * Read fresh at every use, so after re-creation callbacks go to the current host; null while
     * detached, and then no listener is called.
     */
    private val target: Any? get() = parentFragment ?: activity

    /**
     * Re-read from the arguments on each access; the kind flag picks which list type to read, and
     * a missing list gives an empty one. requireArguments throws IllegalStateException when the
     * dialog was built without a factory.
     */
    private val items: List<Any?>
        get() = requireArguments().let {
            if (it.getBoolean(ARG_PARCELABLE)) it.getParcelableArrayList<Parcelable>(ARG_ITEMS).orEmpty()
            else it.getStringArrayList(ARG_ITEMS).orEmpty()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag means cancelable. When false, Back and outside touches do not close the
        // dialog, so onCancel is not reached.
        isCancelable = requireArguments().getBoolean(ARG_CANCELABLE, true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Read once so the adapter and the click handler index the same list.
        val choices = items
        val adapter = object : BaseAdapter() {
            override fun getCount() = choices.size
            override fun getItem(position: Int) = choices[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled row is only relabelled; a new one is inflated from ARG_LAYOUT without
                // attaching, parent giving only layout params.
                val view = convertView
                    ?: LayoutInflater.from(parent.context).inflate(requireArguments().getInt(ARG_LAYOUT), parent, false)
                writeLabel(view, choices[position])
                return view
            }
        }
        return AlertDialog.Builder(requireContext())
            .setAdapter(adapter) { _, which -> onPicked(choices[which]) }
            .create()
    }

    private fun writeLabel(view: View, value: Any?) {
        val listener = target as? Listener
        val binder = target as? OnBindListener
        // Branch order matters: an OnBindListener wins over a Listener. With neither, only a
        // TextView row gets value.toString(), and a null value shows as "null".
        when {
            binder != null && value is Parcelable -> binder.onSelectableItemBound(tag, view, value)
            // Parcelables were taken by the branch above, so the value here is a string or null.
            binder != null -> binder.onBindItem(tag, view, value as String?)
            listener == null -> (view as? TextView)?.text = value.toString()
            value is Parcelable -> listener.setDialogParcelValueText(tag, view, value)
            else -> listener.setDialogValueText(tag, view, value as String?)
        }
    }

    private fun onPicked(value: Any?) {
        val target = target
        val extras = arguments
        // Anything not Parcelable is treated as a string. extras is the whole argument bundle: the
        // flags, the layout id and the items list.
        if (value is Parcelable) {
            (target as? Listener)?.onDialogParcelableSelected(tag, extras, value)
            (target as? DialogListener)?.onDialogItemSelected(tag, extras, value)
            (target as? FragmentResultListener)?.onParcelableResult(tag, extras, value)
            (target as? OnResultListener)?.onItemSelected(tag, extras, value)
        } else {
            val text = value as String?
            (target as? Listener)?.onDialogItemSelected(tag, extras, text)
            (target as? DialogListener)?.onDialogValueSelected(tag ?: "", extras, text)
            (target as? FragmentResultListener)?.onStringResult(tag, extras, text)
            (target as? OnResultListener)?.onValueSelected(tag, extras, text)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The same fan-out as onPicked without a value.
        val target = target
        (target as? Listener)?.onDialogCancelled(tag, arguments)
        (target as? DialogListener)?.onDialogClosed(tag ?: "", arguments)
        (target as? FragmentResultListener)?.onResult(tag, arguments)
        (target as? OnResultListener)?.onDismissed(tag, arguments)
    }

    /**
     * Keys shared by the factories that write and the getters that read; renaming one affects both
     * sides.
     */
    companion object {
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_ITEMS = "items"
        private const val ARG_LAYOUT = "itemLayout"
        private const val ARG_PARCELABLE = "parcelable"

        fun newParcelableInstance(cancelable: Boolean, items: ArrayList<out Parcelable>, itemLayout: Int) =
            ChoiceDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CANCELABLE, cancelable)
                    // Copied into an ArrayList<Parcelable> because putParcelableArrayList takes
                    // that element type, not ArrayList<out Parcelable>.
                    putParcelableArrayList(ARG_ITEMS, ArrayList<Parcelable>(items))
                    putInt(ARG_LAYOUT, itemLayout)
                    putBoolean(ARG_PARCELABLE, true)
                }
            }

        /** The forms the profile screen calls: a list of texts, a list of picture sources. */
        fun newInstance(cancelable: Boolean, items: List<String>, itemLayout: Int) =
            newStringInstance(cancelable, ArrayList(items), itemLayout)

        /**
         * Copies the list into an ArrayList before storing it.
         */
        fun newImageInstance(cancelable: Boolean, items: List<Parcelable>, itemLayout: Int) =
            newParcelableInstance(cancelable, ArrayList(items), itemLayout)

        fun newStringInstance(cancelable: Boolean, items: ArrayList<String>, itemLayout: Int) =
            ChoiceDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_CANCELABLE, cancelable)
                    putStringArrayList(ARG_ITEMS, items)
                    putInt(ARG_LAYOUT, itemLayout)
                    // false makes items read the list back with getStringArrayList.
                    putBoolean(ARG_PARCELABLE, false)
                }
            }
    }
}
