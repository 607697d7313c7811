package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A list of choices, one row each, inflated from the given row layout. The host activity fills
 * each row as a [ViewBinder] and, as a [ResultListener], hears which choice was picked (with the
 * dialog's tag and its arguments) or that the dialog was dismissed without one.
 */
class HealthDialog : DialogFragment() {

    interface ResultListener {
        /** A row was picked; [fieldValue] is its item. */
        fun onResult(tag: String?, bundle: Bundle?, fieldValue: Parcelable?)

        fun onError(tag: String?, bundle: Bundle?, error: String?)

        /** The dialog was closed without a choice. */
        fun onDismiss(tag: String?, bundle: Bundle?)
    }

    interface ViewBinder {
        /** The dialog's list view was built. */
        fun onViewCreated(tag: String?, view: View?, fieldValue: String?)

        /** Fills one row with its item. */
        fun onBindView(tag: String?, view: View?, item: Parcelable?)
    }

    private var picked = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val items: List<Parcelable> = args.getParcelableArrayList<Parcelable>(ARG_ITEMS).orEmpty()
        val rowLayout = args.getInt(ARG_ROW_LAYOUT)
        val binder = activity as? ViewBinder

        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val inflater = LayoutInflater.from(requireContext())
        for (item in items) {
            val row = inflater.inflate(rowLayout, list, false)
            binder?.onBindView(tag, row, item)
            row.setOnClickListener { onPicked(item) }
            list.addView(row)
        }
        binder?.onViewCreated(tag, list, null)

        return AlertDialog.Builder(requireContext())
            .setView(ScrollView(requireContext()).apply { addView(list) })
            .create()
    }

    private fun onPicked(item: Parcelable) {
        picked = true
        (activity as? ResultListener)?.onResult(tag, arguments, item)
        if (requireArguments().getBoolean(ARG_DISMISS_ON_SELECT)) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!picked) {
            (activity as? ResultListener)?.onDismiss(tag, arguments)
        }
    }

    companion object {
        private const val ARG_DISMISS_ON_SELECT = "dismissOnSelect"
        private const val ARG_ITEMS = "items"
        private const val ARG_ROW_LAYOUT = "rowLayout"

        fun newInstance(dismissOnSelect: Boolean, items: List<Parcelable>, @LayoutRes rowLayout: Int): HealthDialog =
            HealthDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_DISMISS_ON_SELECT, dismissOnSelect)
                    putParcelableArrayList(ARG_ITEMS, ArrayList(items))
                    putInt(ARG_ROW_LAYOUT, rowLayout)
                }
            }
    }
}
