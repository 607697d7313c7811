/*
 * A bottom sheet that lists purchasable products. onViewCreated reads the filter string and the
 * InfoBundle that newInstance stored in the arguments, titles the sheet by the filter, and
 * observes the view model's LiveData of typed rows. While the resource is LOADING the spinner
 * stays up; any other status hides it and gives resource.data, or an empty list, to the private
 * adapter. The adapter picks a layout for each row type and binds the row's contents. Tapping a
 * product opens ProductActivity with the bundle's contentExtra, then dismisses the sheet.
 */
package com.solnotor.mywellness.v2.features.alsalor

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alsalor.ProductPurchasableViewModel
import app.alsalor.items.CreditItem
import app.alsalor.items.DescriptionItem
import app.alsalor.items.SubscriptionItem
import app.alsalor.items.TitleItem
import app.binding.DialogProductPurchasableListBinding
import app.binding.ItemProductGridCreditBinding
import app.binding.ItemProductGridSubscriptionBinding
import app.binding.ProductGridTitleItemBinding
import app.binding.ProductGroupDescriptionBinding
import app.space.SpaceItem
import app.space.TypedItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.v2.features.payments.ProductActivity
import kotlinx.parcelize.Parcelize
import model.SubscriptionProduct
import com.solnotor.mywellness.sdk.android.arch.core.Status
import ui.extensions2.ImageLoader
import views.hide
import views.show

/**
 * The products a member can buy (J73): credit packages and subscriptions of the selected facility,
 * those that pay for [InfoBundle.id] when given, as [ARG_FILTER] selects them ("filter_none",
 * "filter_only_credit", "filter_only_subscription"). A tap on one opens it in ProductActivity,
 * which carries [InfoBundle.contentExtra] (what the purchase was for) to the payment result.
 */
class ProductPurchasableDialogFragment : BottomSheetDialogFragment() {

    /** What the products are for: the entity to pay for, if any, and whether only credit packages (true) or subscriptions (false) are asked. */
    @Parcelize
    data class InfoBundle(
        val executionMode: ExecutionMode? = null,
        val id: String? = null,
        val entityType: EntityType? = null,
        val contentExtra: String? = null,
        val onlyCredits: Boolean? = null,
    ) : Parcelable

    /**
     * The view model is created lazily on first use in onViewCreated and is scoped to this
     * fragment, so it outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ProductPurchasableViewModel::class.java) }

    /**
     * Set in onCreateView and only read after it, from onViewCreated and the callbacks it
     * registers.
     */
    private lateinit var binding: DialogProductPurchasableListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, or the bottom
        // sheet theme would not apply.
        setStyle(STYLE_NORMAL, R.style.DefaultBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogProductPurchasableListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing entries fall back to defaults, but requireArguments needs an arguments bundle to
        // exist, which newInstance always provides.
        val filter = requireArguments().getString(ARG_FILTER) ?: "filter_none"
        val info = requireArguments().getParcelable<InfoBundle>(ARG_INFO) ?: InfoBundle()
        binding.titleView.setText(
            when (filter) {
                "filter_only_credit" -> R.string.product_purchasable_credit_item_title
                "filter_only_subscription" -> R.string.product_purchasable_subscription_item_title
                else -> R.string.product_purchasable_multiple_types_title
            }
        )
        binding.closeButton.setOnClickListener { dismiss() }
        val adapter = ProductAdapter { product -> openProduct(product, info) }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.loadingView.show()
        // Every bundle field is passed through as it is, nulls included, together with the raw
        // filter string.
        viewModel.getProductPurchasableListModelViewLiveData(
            requireContext(), filter, info.executionMode, info.entityType, info.id, info.onlyCredits
        ).observe(viewLifecycleOwner) { resource ->
            if (resource.status == Status.LOADING) return@observe
            // An error also ends the spinner, and it shows whatever data came with the error, or
            // nothing.
            binding.loadingView.hide()
            adapter.items = resource.data.orEmpty()
        }
    }

    private fun openProduct(product: SubscriptionProduct, info: InfoBundle) {
        // A null contentExtra is sent as an empty string.
        startActivity(ProductActivity.createProductIntent(product, requireContext(), info.contentExtra.orEmpty()))
        dismiss()
    }

    private class ProductAdapter(private val onProduct: (SubscriptionProduct) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every assignment redraws the whole list, so the list is replaced in one piece rather
         * than edited in place.
         */
        var items: List<TypedItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * A row's view type is the index of its type string in this list, and onCreateViewHolder
         * maps it back. For example, a "type_credit" row gets 2, and types[2] inflates the credit
         * card.
         */
        private val types = listOf("type_description", "type_title", "type_credit", "type_subscription", SpaceItem.TYPE_SPACE)

        override fun getItemViewType(position: Int) = types.indexOf(items[position].type)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Spacer rows and any other type get a bare View, which onBindViewHolder sizes.
            val root = when (types[viewType]) {
                "type_description" -> ProductGroupDescriptionBinding.inflate(inflater, parent, false).root
                "type_title" -> ProductGridTitleItemBinding.inflate(inflater, parent, false).root
                "type_credit" -> ItemProductGridCreditBinding.inflate(inflater, parent, false).root
                "type_subscription" -> ItemProductGridSubscriptionBinding.inflate(inflater, parent, false).root
                else -> View(parent.context)
            }
            // The holder keeps no binding, so onBindViewHolder re-binds the item view with
            // bind(view) each time.
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            // Binding dispatches on the item's class, not on its view type, so each item class
            // must carry the type string of the layout it binds into.
            when (val item = items[position]) {
                is DescriptionItem -> ProductGroupDescriptionBinding.bind(view).descriptionView.text = item.description
                is TitleItem -> ProductGridTitleItemBinding.bind(view).titleView.text = item.title
                is CreditItem -> ItemProductGridCreditBinding.bind(view).apply {
                    productPurchaseTitleView.text = item.name
                    productPurchaseTotCreditLabelView.text = item.frequency
                    productPurchasePriceLabelView.text = item.price
                    // The "only for you" and trial badges are always hidden in this list.
                    productOnlyForYouTextViewContainer.hide()
                    trialTextViewContainer.hide()
                    // Only the product's first image is shown; with no images, null is passed to
                    // the loader.
                    ImageLoader.loadImage(productPurchaseImageView, item.product.images.firstOrNull())
                    root.setOnClickListener { onProduct(item.product) }
                }
                is SubscriptionItem -> ItemProductGridSubscriptionBinding.bind(view).apply {
                    titleText.text = item.name
                    descriptionText.text = item.description
                    monthText.text = item.frequency
                    // Null parts are dropped before joining with a space. For example, "9.99" and
                    // "/month" give "9.99 /month", and a price alone gives "9.99".
                    priceText.text = listOfNotNull(item.price, item.priceTagSuffix).joinToString(" ")
                    onlyForYouContainer.hide()
                    ImageLoader.loadImage(imageView, item.product.images.firstOrNull())
                    root.setOnClickListener { onProduct(item.product) }
                    // The card and its more button lead to the same product page.
                    moreButton.setOnClickListener { onProduct(item.product) }
                }
                is SpaceItem -> view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, item.space)
            }
        }
    }

    companion object {
        private const val ARG_FILTER = "filter"
        private const val ARG_INFO = "info"

        /**
         * With no arguments the sheet shows every product type and pays for no particular entity.
         */
        fun newInstance(filter: String = "filter_none", info: InfoBundle = InfoBundle()) =
            ProductPurchasableDialogFragment().apply {
                arguments = bundleOf(ARG_FILTER to filter, ARG_INFO to info)
            }
    }
}
