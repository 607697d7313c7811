/*
 * Shows a bottom sheet that takes a promo code and checks it against the pay service for the
 * product id stored in the fragment arguments. If the code is valid, the service's response and
 * the code go to the callback and the sheet closes. If it is not, the service's message appears on
 * the input layout. The callback is held only in a field set by show, while the product id is kept
 * in the arguments.
 */
package vq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.binding.AddCouponDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.coupons.CouponsPrevalidateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import payments.PaymentsApi

/**
 * Asks for a promo code for product [ARG_PRODUCT] and has the pay service check it; a valid one is
 * handed to the caller with the service's answer (the discount) and the sheet closes, an invalid one
 * shows the service's reason under the field.
 */
class CouponDialog : BottomSheetDialogFragment() {

    /**
     * Set by show and invoked with the service's response paired with the trimmed code that was
     * sent, so the caller knows which code the discount belongs to.
     */
    private var onCoupon: ((Pair<CouponsPrevalidateResponse, String>) -> Unit)? = null
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated, the first
     * place it is read.
     */
    private lateinit var binding: AddCouponDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AddCouponDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.titleText.setText(R.string.add_promo_code_title)
        binding.addCouponButton.setOnClickListener {
            // Null text becomes an empty string and surrounding spaces are dropped, so an input of
            // "  " reaches the check below as "".
            val code = binding.promoCodeInput.text?.toString()?.trim().orEmpty()
            // An empty code sends no request and shows no error.
            if (code.isEmpty()) return@setOnClickListener
            // A missing argument becomes an empty product id, which is sent to the service
            // unchanged.
            val productId = requireArguments().getString(ARG_PRODUCT).orEmpty()
            val api = PaymentsApi(requireContext())
            // Scoped to the view's lifecycle, so the coroutine is cancelled when the view is
            // destroyed and never touches the binding or dismisses afterwards.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) { api.applyCoupon(code, productId) }
                val response = result.data
                // Non-null data is the only sign of success; any message is ignored on that path.
                if (response != null) {
                    onCoupon?.invoke(response to code)
                    dismiss()
                } else {
                    // Falls back to the generic error text when the service gives no message.
                    binding.promoCodeLayout.error = result.message ?: getString(R.string.common_error)
                }
            }
        }
    }

    companion object {
        private const val ARG_PRODUCT = "productId"

        fun show(fragmentManager: FragmentManager, productId: String, onCoupon: (Pair<CouponsPrevalidateResponse, String>) -> Unit) {
            CouponDialog().apply {
                arguments = Bundle().apply { putString(ARG_PRODUCT, productId) }
                this.onCoupon = onCoupon
            }.show(fragmentManager, "CouponDialog")
        }
    }
}
