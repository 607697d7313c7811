/*
 * Bottom-sheet dialog that shows a titled list of options and reports the tapped one back through
 * the fragment result API. newInstance packs the options and title into arguments, and
 * onViewCreated reads them back into a RecyclerView driven by OptionAdapter. A row tap reaches the
 * fragment through OnOptionClickListener, which wraps the item in OptResult and sends it under
 * REQUEST_KEY. It then dismisses, and the caller unpacks the result with getResultFromBundle.
 * OptItem and OptResult are parcelled by hand so they can travel in both bundles; the close button
 * dismisses without sending any result.
 */
package com.solnotor.mywellness.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.FragmentDialogOptListBinding
import com.solnotor.mywellness.mare.R
import com.solnotor.sdk.theme.widget.SolnotorTextView
import decoration.LineDividerDecoration
import autoclear.autoCleared
import ui.extensions2.inflateLayout

/**
 * Dialog to select a value among options in a list.
 */
@SuppressLint("RestrictedApi")
class OptionListDialogFragment : BottomSheetDialogFragment() {

    /**
     * Binding is nullable, so every access below uses safe calls and silently skips work when it
     * is absent.
     */
    private val bindingDelegate = autoCleared<FragmentDialogOptListBinding?>()
    private var binding: FragmentDialogOptListBinding? by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, or the bottom-sheet theme is not
        // applied.
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = FragmentDialogOptListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing or null title leaves whatever text the layout defines.
        arguments?.let { bundle ->
            bundle.getString(BUNDLE_TITLE)?.let { binding?.titleView?.text = it }
        }
        binding?.closeView?.setOnClickListener { onCancelClick() }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LineDividerDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // Throws if the divider drawable cannot be loaded.
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_grey_transparent_full_line)!!)
                setShowAfterLastItem(false)
            })
            val adapter = OptionAdapter(object : OptionAdapter.OnOptionClickListener {
                override fun onOptionClick(item: OptItem) {
                    // Send result back to parent thru a fragment result.
                    setFragmentResult(REQUEST_KEY, bundleOf(BUNDLE_RESULT_KEY to OptResult(item)))
                    // Dismissing while allowing state loss avoids an exception if the host state
                    // is already saved.
                    dismissAllowingStateLoss() // onCancel() won't be called.
                }
            })
            // Missing arguments give an empty list, so the sheet shows only its title and close
            // button.
            adapter.setItems((arguments?.getParcelableArrayList<OptItem>(BUNDLE_OPT_LIST) ?: emptyList()).toList())
            this.adapter = adapter
        }
    }

    private fun onCancelClick() {
        // Cancel dialog.
        dismissAllowingStateLoss()
    }

    /**
     * Only label is shown by the row; the other fields travel with the item, so the caller gets
     * them back in OptResult.
     */
    data class OptItem @JvmOverloads constructor(val actionType: String, val label: String, @DrawableRes val iconResId: Int? = null, val bundle: Bundle? = null) : Parcelable {

        /**
         * Field order here must match the reads in createFromParcel. The icon is written as a
         * presence flag, 0 for null, or 1 followed by the id.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(actionType)
                writeString(label)
                // Example: a null icon writes just 0; an icon id X writes 1 then X, and the reader
                // only reads X after seeing a nonzero flag.
                if (iconResId == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(iconResId)
                }
                writeBundle(bundle)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OptItem> {
            override fun createFromParcel(parcel: Parcel): OptItem {
                // Reads in write order; the non-null assertions hold because both strings are
                // non-null constructor values. The bundle is read with this class's class loader
                // so it can hold the app's own classes.
                return OptItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readBundle(OptItem::class.java.classLoader)
                )
            }

            /**
             * Required by Parcelable.Creator for typed arrays; entries start null.
             */
            override fun newArray(size: Int): Array<OptItem?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Parcels exactly the OptItem bytes with no extra data, which is why createFromParcel can hand
     * the parcel straight to OptItem.CREATOR.
     */
    data class OptResult(val optItem: OptItem): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            optItem.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OptResult> {
            override fun createFromParcel(parcel: Parcel): OptResult {
                return OptResult(OptItem.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OptResult?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Holds its own copy of the items and forwards row taps to the listener passed in by the
     * fragment.
     */
    private class OptionAdapter(private val listener: OnOptionClickListener): RecyclerView.Adapter<OptionAdapter.OptionViewHolder>() {

        private val items: MutableList<OptItem> = mutableListOf()

        private fun getItem(position: Int) = items[position]

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * Not attached to parent, since RecyclerView attaches item views itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionViewHolder(parent.inflateLayout(R.layout.view_item_opt, attachToRoot = false), listener)

        fun setItems(dataList: List<OptItem>) {
            items.clear()
            items.addAll(dataList)
            // Any replacement of the list rebinds every row.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class OptionViewHolder(itemView: View, private val listener: OnOptionClickListener): RecyclerView.ViewHolder(itemView) {

            /**
             * Runs on each bind, so a recycled row's click listener is replaced with one for its
             * new item.
             */
            fun bind(item: OptItem) {
                itemView.findViewById<SolnotorTextView>(R.id.optLabelView).text = item.label
                itemView.setOnClickListener { listener.onOptionClick(item) }
            }
        }

        interface OnOptionClickListener {
            fun onOptionClick(item: OptItem)
        }
    }

    companion object {

        /**
         * The list is copied into an ArrayList, the type the arguments bundle stores and
         * onViewCreated reads back; a null title is stored as null.
         */
        fun newInstance(list: List<OptItem>, title: String?) = OptionListDialogFragment().apply {
            arguments = bundleOf(
                BUNDLE_OPT_LIST to ArrayList(list),
                BUNDLE_TITLE to title
            )
        }

        /**
         * Get dialog's result from bundle sent by listener.
         */
        fun getResultFromBundle(bundle: Bundle): OptResult? = bundle.getParcelable(BUNDLE_RESULT_KEY)

        // Dialog.
        private const val BUNDLE_OPT_LIST = "bundle_opt_list"
        /**
         * Argument keys shared by newInstance and onViewCreated.
         */
        private const val BUNDLE_TITLE = "bundle_title"
        // Result.
        const val REQUEST_KEY = "OptionListDialogFragment_result"
        /**
         * The listener must be registered with REQUEST_KEY. getResultFromBundle reads this key and
         * returns null if the bundle lacks it.
         */
        const val BUNDLE_RESULT_KEY = "bundle_result_key"

    }

}
