/*
 * Shows one purchasable product and takes the user through choosing a payment method and starting
 * a purchase. onCreate reads the product id from the intent, then loadProduct waits for three
 * LiveData sources: product info, cart rules and connected-account info. They are merged and
 * observed once. The result builds the payment option views first (renderCartRules) and then binds
 * price, permissions, saved methods and the buy button (bindProduct). That order matters, because
 * setupPaymentMethods clicks the first option view. Selection state lives in selectedPayment and
 * couponCode, and the buy button reads both to call either redeem (trial) or prepareCheckout.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livedata.observeOnceOwned
import app.livedata.zipFilteredWith3
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity as FacilityPrivacyPolicyActivity
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutPrepareResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.checkout.CartRule
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.RedemptionPeriodType
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.utils.LuminanceImageTarget
import com.solnotor.sdk.theme.widget.SolnotorRelativeLayout
import cr.ActionBarDrawerToggleCompat
import app.activity.BaseActivity
import analytics.Analytics
import androidx.appcompat.content.res.AppCompatResources
import colors.ColorUtils
import gl.DividerDecoration
import decoration.ItemSpacingDecoration
import display.pixels
import payment.formatPaymentType
import model.PriceInterval
import model.SubscriptionProduct
import app.binding.ProductBinding
import app.network.api.errorMessage
import analytics.AnalyticsTracker as AppConstants
import resource.ResultCallback as ResourceObserver
import payments.ProductViewModel
import payments.setStrikeThrough
import uq.PaymentMethodAdapter
import adapters.PermissionAdapter
import ui.extensions2.ImageLoader.load as loadImage
import ui.extensions2.openUrl
import ui.extensions2.tintSwitchCompatSeparate as setSwitchTint
import views.roundCorners
import vq.CouponDialog
import resource.Resource
import views.dimenPixelSize as dimen
import utils.color
import views.hide
import logging.logError
import views.show
import extensions.showAlertDialog
import payments.details.PurchaseDetailItem
import productinfo.PaymentMethodOption as PaymentMethodItem
import productinfo.ProductInfo as ProductBundle
import app.network.api.dataOf
import app.network.api.isSuccess
import app.network.api.message
import app.payment.helpers.PaymentHelper
import app.payment.helpers.buildPaymentSuccessUrl as buildCallbackUrl
import app.payment.helpers.buildPaymentFailureUrl
import app.payment.helpers.formatProductName
import app.payment.helpers.applyLegalText as setTerms
import java.util.Locale
import com.solnotor.mywellness.mare.R

class ProductActivity : BaseActivity() {
    /**
     * Assigned in onCreate before any other view access; every method below reads views through it
     * or through findViewById on the inflated layout.
     */
    private lateinit var binding: ProductBinding

    private val viewModel: ProductViewModel by lazy { ViewModelProvider(this).get(ProductViewModel::class.java) }

    /**
     * Null until loadProduct succeeds; the coupon handlers only rebind prices when it is set.
     */
    private var product: SubscriptionProduct? = null
    /**
     * Non-null only while a coupon is applied; showCouponAlert sets it, removeCoupon clears it,
     * and prepareCheckout receives it as is.
     */
    private var couponCode: String? = null
    /**
     * Created in setupPaymentMethods, so selectPaymentMethod, showCouponAlert and removeCoupon
     * must not run before product data has been bound.
     */
    private lateinit var paymentMethodRecyclerAdapter: PaymentMethodAdapter
    private var facility: Facility? = null
    /**
     * The payment that the buy button submits: a payment type plus, for a saved method, its id;
     * null until something is selected.
     */
    private var selectedPayment: CheckoutDataBundle? = null
    /**
     * Holds the option views that renderCartRules added to paymentMethodBox, in the same order,
     * without separators; each view's tag is read as a PaymentType.
     */
    private val paymentMethodViews = mutableListOf<View>()

    /**
     * Guards loadEventImage so only the first non-blank image, from the intent or from the loaded
     * product, is ever requested.
     */
    private var imageRequested = false
    private var actionBarToggle: ActionBarDrawerToggleCompat? = null

    companion object {
        fun createIntent(
            id: String,
            context: Context,
            contentExtra: String = ""
        ): Intent {
            // The "extra" value travels to the buy button, where it is passed into the success and
            // failure callback URLs.
            return Intent(context, ProductActivity::class.java)
                .putExtra("id", id)
                .putExtra("extra", contentExtra)
        }

        fun createProductIntent(
            product: SubscriptionProduct,
            context: Context,
            contentExtra: String
        ): Intent {
            // Calls createIntent with the default empty extra, then overwrites "extra" with
            // contentExtra; the first image is added when present, otherwise an empty string.
            return createIntent(product.id, context)
                .putExtra("image", product.images.firstOrNull().orEmpty())
                .putExtra("name", product.name)
                .putExtra("extra", contentExtra)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProductBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbar(binding.toolbar, true)

        // A missing or empty id ends the activity at once, before any observers or requests are
        // registered.
        val productId = intent?.getStringExtra("id")?.takeIf(String::isNotEmpty) ?: run {
            finishWithFailure(true)
            return
        }

        val productTitle = getString(R.string.product_purchasable_multiple_types_title)
        supportActionBar?.title = productTitle
        binding.collapsingToolbar.title = productTitle

        // When the app bar collapses, the toggle subclass turns the home-as-up arrow back on; the
        // toggle is also registered below as the offset listener that drives those callbacks.
        actionBarToggle =
            object : ActionBarDrawerToggleCompat(this, toolbar = binding.toolbar) {
                override fun onCollapsed() {
                    super.onCollapsed()
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        actionBarToggle!!.setDrawerIndicatorEnabled(true)
        binding.appBar.addOnOffsetChangedListener(actionBarToggle!!)

        // Name and image from the intent are shown while the product loads; bindPriceInfo later
        // replaces the name with the loaded value.
        binding.productName.text = intent?.getStringExtra("name") ?: ""
        loadEventImage(intent?.getStringExtra("image") ?: "")

        // Tints the future-usage switch with three fixed color ints and the facility primary
        // color.
        binding.futureUsageSwitch.setSwitchTint(
            -1,
            -16777216,
            -3355444,
            color(R.color.color_facility_primary)
        )

        // The facility is only stored here, and it is used for the legal links; until it arrives,
        // those links open with an empty URL.
        viewModel.getFacilityDetail(this, AppConstants.SELECTED_FACILITY_ID).observe(this, object : ResourceObserver<Facility>() {
            override fun onSuccess(data: Facility) {
                this@ProductActivity.facility = data
            }
        })

        loadProduct(productId)
    }

    /**
     * Kept as a property so every option view built in renderCartRules shares the same callback
     * into selectPaymentMethod.
     */
    private val onPaymentMethodClick = fun(view: View, showFutureSwitch: Boolean) {
        selectPaymentMethod(view, showFutureSwitch)
    }

    private fun loadProduct(productId: String) {
        // The spinner stays up and the content stays hidden until the merged result arrives, and
        // on success the content is shown again.
        binding.loadingView.show()
        binding.contentContainer.hide()

        val connectedAccountInfo = viewModel.getConnectedAccountInfo(this)
        val cartRules = viewModel.getCartRules(this)
        // zipFilteredWith3 combines the three sources and observeOnceOwned handles only the first
        // combined value, so the screen is built just once per call.
        viewModel.getProductInfoLiveData(this, productId).zipFilteredWith3(cartRules, connectedAccountInfo).observeOnceOwned(this) {
            binding.loadingView.hide()

            // Only a missing product ends the screen; missing cart rules fall back to an empty
            // list, and missing account info disables the card and bank flags.
            val product = it.first.dataOf()
            val paymentMethods = it.second.dataOf()
            val accountInfo = it.third.dataOf()

            if (product != null) {
                this.product = product.product
                // Trial products hide the add-payment section and the price block, show the trial
                // block and relabel the button, because redeeming needs no payment.
                binding.addPaymentMethodLayout.visibility = if (!product.product.isTrial) View.VISIBLE else View.GONE
                if (product.product.isTrial) {
                    binding.submitButton.text = getString(R.string.get_it_now)
                }
                binding.productTerms.setTerms(
                    product.product.isTrial,
                    { openSalesConditions() },
                    { openCancellationPolicy() },
                    { openLiabilityDisclaimer() }
                )
                // Bank account is offered only when the price currency, lowercased, equals "eur",
                // so "EUR" qualifies. For recurring products the next two flags are true only when
                // the account's card or bank capability is exactly "active"; non-recurring
                // products pass false for both.
                renderCartRules(
                    paymentMethods ?: emptyList(),
                    product.product.priceInterval?.currency?.lowercase(Locale.getDefault())?.equals("eur") == true,
                    if (product.product.recurring) accountInfo?.capabilities?.card == "active" else false,
                    if (product.product.recurring) accountInfo?.capabilities?.bank == "active" else false
                )

                binding.priceContainer.visibility = if (!product.product.isTrial) View.VISIBLE else View.GONE
                binding.trialContainer.visibility = if (product.product.isTrial) View.VISIBLE else View.GONE

                // Runs after renderCartRules so that paymentMethodViews is already filled when
                // setupPaymentMethods picks a default.
                bindProduct(product, null)

                binding.contentContainer.show()
            } else {
                finishWithFailure(true)
            }
        }
    }

    /**
     * Each of the three legal links opens the same web view activity with a different facility URL
     * and title, falling back to an empty URL.
     */
    private fun openSalesConditions() {
        startActivity(FacilityPrivacyPolicyActivity.createIntent(this, facility?.salesConditionsUrl ?: "", getString(
            R.string.payments_sales_conditions)))
    }

    private fun openCancellationPolicy() {
        startActivity(FacilityPrivacyPolicyActivity.createIntent(this, facility?.cancellationPolicyUrl ?: "", getString(
            R.string.payments_cancellation_policy)))
    }

    private fun openLiabilityDisclaimer() {
        startActivity(FacilityPrivacyPolicyActivity.createIntent(this, facility?.liabilityDisclaimerUrl ?: "", getString(
            R.string.payments_liability_disclaimer)))
    }

    private fun loadEventImage(image: String) {
        // Blank image URLs are ignored and do not use up the single request that imageRequested
        // allows.
        if (image.isNotBlank() && !imageRequested) {
            imageRequested = true
            val target = object : LuminanceImageTarget(binding.eventImage) {

                // The postponed enter transition resumes once the load starts or fails, so the
                // screen is not held waiting for the image.
                override fun onLoadStarted() {
                    supportStartPostponedEnterTransition()
                }

                override fun onLoadFailed() {
                    super.onLoadFailed()
                    supportStartPostponedEnterTransition()
                }

                // Once the image has been analysed, the drawer indicator and the up-arrow color
                // are switched between two fixed colors, depending on whether the image is dark.
                override fun onLuminanceResult(isDark: Boolean) {
                    actionBarToggle?.setDrawerIndicatorEnabled(isDark)
                    supportActionBar?.setHomeAsUpIndicator(
                        ColorUtils.getColor(
                            this@ProductActivity,
                            if (isDark) -1 else -16777216
                        )
                    )
                }
            }
            // LuminanceImageTarget reports the result through the callbacks above once the load
            // finishes.
            loadImage(binding.eventImage, image, target)
        }
    }

    /**
     * Called from CouponDialog with the prevalidation response and the code the user typed.
     */
    private fun showCouponAlert(response: CouponsPrevalidateResponse, code: String) {
        couponCode = code
        findViewById<View>(R.id.couponAlertContainer).show()
        findViewById<TextView>(R.id.txtAddCoupon).text = code
        findViewById<ImageView>(R.id.imgRightPromocode).setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_round_close))
        // Prices are rebuilt from the response, so a discounted total replaces the normal price.
        product?.also {
            bindPriceInfo(it, response)
        }
        // Reselects the option view whose tag matches the current payment type, or the first view
        // if none matches. selectPaymentMethod rebuilds selectedPayment from the view's type
        // alone, with no saved-method id.
        val selectedPaymentMethod = paymentMethodViews.firstOrNull { paymentMethodView ->
            (paymentMethodView.tag as PaymentType) == selectedPayment?.paymentType
        } ?: paymentMethodViews.firstOrNull()
        selectedPaymentMethod?.also { selectPaymentMethod(it, false) }
        // reactivate the adapter after the coupon alert is shown
        Handler().postDelayed({
            // Unlocks the saved-method list one second after the coupon has been applied.
            paymentMethodRecyclerAdapter.setLocked(false)
        }, 1000)
    }

    /**
     * Undoes showCouponAlert by resetting the promo row, rebinding the undiscounted price and
     * locking the saved-method adapter.
     */
    private fun removeCoupon() {
        couponCode = null
        findViewById<View>(R.id.couponAlertContainer).hide()
        val imgRightPromocode = findViewById<ImageView>(R.id.imgRightPromocode)
        findViewById<TextView>(R.id.txtAddCoupon).text = getString(R.string.add_promo_code_title)
        imgRightPromocode.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_right))
        product?.also {
            bindPriceInfo(it, null)
        }
        paymentMethodRecyclerAdapter.setLocked(true)
    }

    private fun bindProduct(bundle: ProductBundle, couponData: CouponsPrevalidateResponse?) {
        bindPriceInfo(bundle.product, couponData)
        bindProductPermissions(bundle.permissions)
        setupPaymentMethods(bundle.paymentMethods)
        bindBuyButton(bundle.product)
        // The right-hand icon removes the coupon only while one is applied; otherwise tapping it
        // does nothing.
        findViewById<ImageView>(R.id.imgRightPromocode).setOnClickListener {
            if (couponCode != null) {
                removeCoupon()
            }
        }
        // The dialog is given the product id, and its result pair is passed to showCouponAlert.
        findViewById<SolnotorRelativeLayout>(R.id.addCoupon).setOnClickListener {
            CouponDialog.show(supportFragmentManager, bundle.product.id) {
                showCouponAlert(it.first, it.second)
            }
        }
    }

    /**
     * Fills the name, description and price rows, with couponData deciding between the plain price
     * and the discounted layout.
     */
    private fun bindPriceInfo(product: SubscriptionProduct, couponData: CouponsPrevalidateResponse?) {
        binding.productName.text = product.name
        binding.productDescription.text = product.description
        loadEventImage(product.images.firstOrNull() ?: "")
        // Products without a price interval keep whatever price text was there before.
        product.priceInterval?.also { interval ->
            if (couponData != null) {
                binding.productOriginalPrice.show()
                binding.productOriginalPrice.text = interval.formatProductName()
                binding.productOriginalPrice.setStrikeThrough(true)

                // The discounted total falls back to 0 when the response has no total amount, and
                // it is formatted in the response's currency.
                binding.productPrice.text = PaymentHelper.formatAmount(
                    couponData.totalDiscountDetails?.totalAmount?.toFloat() ?: 0f,
                    couponData.currency!!
                )

                // once, repeating, forever
                binding.productRecurring.text = couponData.coupon?.redemptionPeriod?.let {
                    // Once adds a one-time discount note in front of the recurrence text.
                    // Repeating turns months into days at 30 per month, so durationMonths 3 is
                    // shown as "90". Forever, other types and no redemption period show only the
                    // recurrence.
                    when (it.type) {
                        RedemptionPeriodType.Once -> getString(
                            R.string.coupon_once_description,
                            interval.formatProductName()
                        ) + formatRecurrency(interval)
                        RedemptionPeriodType.Repeating -> getString(
                            R.string.coupon_recurring_description,
                            ((couponData.coupon?.redemptionPeriod?.durationMonths ?: 0) * 30).toString(),
                            interval.formatProductName()
                        ) + formatRecurrency(interval)
                        RedemptionPeriodType.Forever -> formatRecurrency(interval)
                        else -> formatRecurrency(interval)
                    }
                } ?: formatRecurrency(interval)

            } else {
                // Without a coupon the struck-through original price is hidden and the normal
                // price appears in the main price row.
                binding.productOriginalPrice.hide()
                binding.productPrice.text = interval.formatProductName()
                binding.productRecurring.text = formatRecurrency(interval)
            }
        }

        // For non-trial products whose facility reports future usage as available, the switch is
        // hidden and the title says the method will be saved.
        if (!product.isTrial && product.facility?.futureUsageAvailable == true) {
            binding.futureUsageSwitch.hide()
            binding.futureUsageTitle.setText(R.string.product_will_save_method)
        }
    }

    /**
     * Returns null when the interval has no recurrence. Otherwise the count and unit name fill one
     * template; count 2 with unit "month" uses the plural month string, and an unknown unit falls
     * back to the day string.
     */
    private fun formatRecurrency(interval: PriceInterval): String? {
        return interval.recurrence?.let { recurrence ->
            val unitName = when (recurrence.unit) {
                "day" -> getString(R.string.payments_recurrency_day)
                "week" -> getString(R.string.payments_recurrency_week)
                "month" -> {
                    if (recurrence.count == 1)
                        getString(R.string.payments_recurrency_month)
                    else
                        getString(R.string.payments_recurrency_months)
                }
                "year" -> getString(R.string.payments_recurrency_year)
                else -> getString(R.string.payments_recurrency_day)
            }
            getString(R.string.payments_recurrency, recurrence.count, unitName)
        }
    }

    /**
     * The box is hidden when the list is empty, but the recycler is still set up with an empty
     * adapter.
     */
    private fun bindProductPermissions(permissions: List<PurchaseDetailItem>) {
        if (permissions.isEmpty()) {
            binding.permissionListBox.hide()
        } else {
            binding.permissionListBox.show()
        }

        binding.productPermissionRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val permissionAdapter = PermissionAdapter()
        permissionAdapter.items = permissions

        binding.productPermissionRecycler.adapter = permissionAdapter
        // Adds the 8dp spacing decoration each time this runs, so calling it more than once stacks
        // spacing.
        val recyclerPadding = binding.productPermissionRecycler.dimen(R.dimen.element_spacing_8dp)
        binding.productPermissionRecycler.addItemDecoration(ItemSpacingDecoration(recyclerPadding))
    }

    // region Buy Button
    private fun bindBuyButton(product: SubscriptionProduct) {
        // Tracks the tap, puts the button into its loading state and then needs a selected payment
        // to go on.
        binding.submitButton.setOnClickListener {

            Analytics.getInstance().track("buySubscription")
            binding.submitButton.startLoading()
            // An empty extra is treated like a missing one and becomes an empty string before it
            // is used in the callback URLs.
            val extra = intent.getStringExtra("extra")?.takeIf(String::isNotEmpty).orEmpty()
            val paymentData = selectedPayment ?: run {
                logError("paymentMethods not selected :: inconsistent case")
                return@setOnClickListener
            }

            val paymentType = paymentData.paymentType
            val callbackUrl = buildCallbackUrl(product.id, extra, paymentType)
            // Trials are redeemed by product id with no payment data. Paid products prepare a
            // checkout with the type, saved-method id, future-usage choice, success and failure
            // URLs and any coupon code.
            if (product.isTrial) {
                viewModel.redeem(
                    this,
                    listOf(product.id)
                ).observeOnceOwned(this) { resource ->
                    handleBuyResult(resource, product, callbackUrl)
                }
            } else {
                // The failure URL is built only for checkout, because redeem has no external
                // payment step.
                val failureUrl = buildPaymentFailureUrl(product.id, extra, paymentType)
                val futureUsage = binding.futureUsageSwitch.isChecked
                viewModel.prepareCheckout(
                    this,
                    product,
                    paymentType,
                    paymentData.customerPaymentMethod,
                    futureUsage,
                    callbackUrl,
                    failureUrl,
                    couponCode
                ).observeOnceOwned(this) { resource ->
                    handleCheckoutResult(resource, callbackUrl)
                }
            }
        }
    }

    /**
     * Stops the loading state either way. On success it opens the result screen with the product
     * details and the success URL as data; on failure it shows a mapped error message.
     */
    private fun handleBuyResult(
        resource: Resource<Boolean>,
        product: SubscriptionProduct,
        callbackUrl: String
    ) {
        binding.submitButton.stopLoading()
        if (resource.isSuccess()) {
            val intent = Intent(this, PaymentResultActivity::class.java)
            intent.putExtra("title", getString(R.string.purchase_successful))
            intent.putExtra("type", product.isPurchasable)
            intent.putExtra("name", product.name)
            intent.putExtra("isTrial", product.isTrial)
            intent.data = Uri.parse(callbackUrl)
            startActivity(intent)
        } else {
            // A mapped message for the error is preferred, with the raw resource message, or an
            // empty string, as the fallback.
            PaymentHelper.showError(this, PaymentHelper.getErrorMessage(this, resource.errorMessage()) ?: resource.message().orEmpty())
        }
    }

    /**
     * Handles prepareCheckout results, where the response may carry a URL for an external payment
     * page.
     */
    private fun handleCheckoutResult(
        resource: Resource<CheckoutPrepareResponse>,
        callbackUrl: String
    ) {
        binding.submitButton.stopLoading()
        if (resource.isSuccess()) {
            resource.dataOf()?.result?.url.orEmpty().also {
                // A valid URL is opened for the user to finish paying. If there is none, or it is
                // invalid, the result screen opens straight away with the success URL as data.
                if (URLUtil.isValidUrl(it)) {
                    openUrl(it)
                } else {
                    val intent = Intent(this, PaymentResultActivity::class.java)
                    intent.data = Uri.parse(callbackUrl)
                    startActivity(intent)
                }
            }
        } else {
            PaymentHelper.showError(this, resource.message().orEmpty())
        }
    }
    // endregion

    private fun selectPaymentMethod(view: View, showFutureSwitch: Boolean) {
        // Clears any saved-method selection in the adapter, so a saved method and an option view
        // are never both marked.
        paymentMethodRecyclerAdapter.clearSelection()
        view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_ico_24_actions_checkmark_circle)
        // Each option view's tag is expected to be a PaymentType; a view without one fails at this
        // cast.
        val paymentType = (view.tag as PaymentType)
        selectedPayment = CheckoutDataBundle(paymentType)
        // Future usage can be chosen only if the clicked option allows it, and disabling it also
        // unchecks it so a hidden value is never sent.
        binding.futureUsageTitle.isEnabled = showFutureSwitch
        binding.futureUsageSwitch.isEnabled = showFutureSwitch
        if (!showFutureSwitch) {
            binding.futureUsageSwitch.isChecked = false
        }

        // The bank-payment info dialog appears the first time bank account is chosen, and
        // enableBankPayment records that it has been shown.
        if (paymentType == PaymentType.BANK_ACCOUNT &&
            !PaymentHelper.hasBankPayment(this)
        ) {
            showAlertDialog(R.string.payment_bank_account, R.string.product_bank_payment_info, R.string.common_ok)
            PaymentHelper.enableBankPayment(this)
        }

        // Unchecks every other option view; the clicked view was already marked above.
        paymentMethodViews.forEach {
            if (it.tag as PaymentType != paymentType) {
                uncheckPaymentView(it)
            }
        }
    }

    /**
     * Sets up the saved-method list and then picks the initial selection from a flagged default or
     * from the first option view.
     */
    private fun setupPaymentMethods(paymentMethods: List<PaymentMethodItem>) {
        binding.paymentMethodRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Tapping a saved method selects it with its id only when it has details to derive a
        // payment type from, and every option view is unchecked.
        paymentMethodRecyclerAdapter = PaymentMethodAdapter { paymentMethodItem ->
            paymentMethodItem.customerPaymentMethod.details?.let {
                selectedPayment = CheckoutDataBundle(
                    paymentType = it.formatPaymentType(),
                    customerPaymentMethod = paymentMethodItem.customerPaymentMethod.id
                )
            }
            paymentMethodViews.forEach {
                uncheckPaymentView(it)
            }
        }

        binding.paymentMethodRecycler.adapter = paymentMethodRecyclerAdapter

        // A divider drawable separates saved methods; isLast is turned off before the decoration
        // is added.
        val paddingTopDecoration = DividerDecoration(
            this,
            RecyclerView.VERTICAL
        ).apply {
            setDrawable(ContextCompat.getDrawable(this@ProductActivity, R.drawable.divider_grey_transparent_full_line)!!)
            isLast = false
        }
        binding.paymentMethodRecycler.addItemDecoration(paddingTopDecoration)
        // Items are set before the default check, so the adapter already holds them when
        // callOnClick starts selectPaymentMethod.
        paymentMethodRecyclerAdapter.setItems(paymentMethods)
        // With no saved method flagged as default, the first payment option view, if any, is
        // clicked to select it.
        if (!paymentMethods.any { it.isDefault }) {
            paymentMethodViews.firstOrNull()?.callOnClick()
        } else {
            // When any saved method is flagged isDefault, the first flagged item in the list is
            // the one taken as the default.
            val defaultPaymentMethod = paymentMethods.first { it.isDefault }
            // A default with no details leaves selectedPayment unchanged, so it stays null if
            // nothing else set it.
            defaultPaymentMethod.customerPaymentMethod.details?.let {
                selectedPayment = CheckoutDataBundle(
                    paymentType = it.formatPaymentType(),
                    customerPaymentMethod = defaultPaymentMethod.customerPaymentMethod.id
                )
            }
        }
    }

    /**
     * Rebuilds the fixed option views from the cart rules; the flags decide whether bank account,
     * iDEAL and Bancontact are shown.
     */
    private fun renderCartRules(
        cartRules: List<CartRule>,
        enableBankAccount: Boolean,
        enableIdeal: Boolean,
        enableBancontact: Boolean
    ) {
        // Both the container and the tracking list are cleared, so running this again does not
        // leave duplicate views or stale tags.
        binding.paymentMethodBox.removeAllViews()
        paymentMethodViews.clear()
        // Rules are handled in list order, and methods that match none of the four branches are
        // skipped.
        for (cartRule in cartRules) {
            when (cartRule.method) {
                // Credit card gets rounded top corners and no separator, so the card is expected
                // to be the first row.
                PaymentType.CREDIT_CARD.value -> {
                    val view = PaymentHelper.createPaymentOptionView(
                        this,
                        PaymentType.CREDIT_CARD,
                        R.string.add_payment_method_credit_card,
                        R.drawable.ic_payment_credit_card,
                        cartRule.futureUsageAvailable == true,
                        onPaymentMethodClick
                    )
                    // Corner radius comes from the app theme, so every option view uses the same
                    // rounding.
                    val radius = getAppTheme().getCornerRadius()
                    view.roundCorners(radius, radius, 0f, 0f)
                    paymentMethodViews.add(view)
                    binding.paymentMethodBox.addView(view)
                }
                // The other three methods are each added after a separator and get rounded bottom
                // corners. When several are enabled, each of them is rounded at the bottom.
                PaymentType.BANK_ACCOUNT.value -> {
                    // For example, with the flag set false a bank-account rule adds nothing, not
                    // even a separator.
                    if (enableBankAccount) {
                        addSeparator()
                        val bankAccountView = PaymentHelper.createPaymentOptionView(
                            this,
                            PaymentType.BANK_ACCOUNT,
                            R.string.add_payment_method_bank,
                            R.drawable.ic_payment_bank_account,
                            cartRule.futureUsageAvailable == true,
                            onPaymentMethodClick
                        )
                        val radius = getAppTheme().getCornerRadius()
                        bankAccountView.roundCorners(0f, 0f, radius, radius)
                        paymentMethodViews.add(bankAccountView)
                        binding.paymentMethodBox.addView(bankAccountView)
                    }
                }
                // Shown only when enableIdeal is true, which loadProduct sets for recurring
                // products with an active card capability.
                PaymentType.IDEAL.value -> {
                    if (enableIdeal) {
                        addSeparator()
                        val idealView = PaymentHelper.createPaymentOptionView(
                            this,
                            PaymentType.IDEAL,
                            R.string.add_payment_method_ideal,
                            R.drawable.ic_payment_ideal,
                            cartRule.futureUsageAvailable == true,
                            onPaymentMethodClick
                        )
                        val radius = getAppTheme().getCornerRadius()
                        idealView.roundCorners(0f, 0f, radius, radius)
                        paymentMethodViews.add(idealView)
                        binding.paymentMethodBox.addView(idealView)
                    }
                }
                // Shown only when enableBancontact is true, which loadProduct sets for recurring
                // products with an active bank capability.
                PaymentType.BANCONTACT.value -> {
                    if (enableBancontact) {
                        addSeparator()
                        val bancontactView = PaymentHelper.createPaymentOptionView(
                            this,
                            PaymentType.BANCONTACT,
                            R.string.add_payment_method_bancontact,
                            R.drawable.ic_payment_bancontact,
                            cartRule.futureUsageAvailable == true,
                            onPaymentMethodClick
                        )
                        val radius = getAppTheme().getCornerRadius()
                        bancontactView.roundCorners(0f, 0f, radius, radius)
                        paymentMethodViews.add(bancontactView)
                        binding.paymentMethodBox.addView(bancontactView)
                    }
                }
            }
        }
    }

    private fun addSeparator() {
        val separatorView = View(this@ProductActivity)
        separatorView.setBackgroundColor(color(R.color.action_colour))
        // The separator goes straight into paymentMethodBox and not into paymentMethodViews, so
        // the tag casts never see it.
        val separatorParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 1.pixels
        )
        separatorParams.marginStart = 16.pixels
        separatorParams.marginEnd = 16.pixels
        binding.paymentMethodBox.addView(separatorView, separatorParams)
    }

    /**
     * Resets the row's icon to the empty circle; selectPaymentMethod sets the checkmark.
     */
    private fun uncheckPaymentView(view: View) {
        view.findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_ico_24_other_circle_outlined)
    }

    /**
     * customerPaymentMethod stays null for option views and carries a saved method's id when it
     * comes from the saved-method list.
     */
    private data class CheckoutDataBundle(
        val paymentType: PaymentType,
        val customerPaymentMethod: String? = null
    )

}
