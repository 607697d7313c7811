/*
 * Checks a scanned QR code passed in through the launching intent and shows the outcome. onCreate
 * inflates the binding and starts checkQrCode. That method fetches facility ids from the view
 * model, then asks the view model to check the code against them. deliverResult then fills the
 * message, picture and action button. Both exit paths finish with RESULT_CANCELED and tell the
 * caller through a boolean extra whether to scan again.
 */
package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import app.binding.ScanResultBinding
import ui.extensions2.ImageLoader
import app.livedata.observeOnceOwned
import loading.LoadingIndicator
import app.network.api.requireData as data
import app.network.api.isSuccess
import app.qrcode.CheckScannedQrCodeViewModel

/**
 * Show the access code result in this activity
 */
class CheckScannedQrCodeActivity : AppCompatActivity() {

    /**
     * Lazy, so the provider is first queried when checkQrCode runs from onCreate, after the
     * activity is attached.
     */
    private val viewModel: CheckScannedQrCodeViewModel by lazy {
        ViewModelProvider(this).get(CheckScannedQrCodeViewModel::class.java)
    }
    private lateinit var binding: ScanResultBinding

    companion object {
        /**
         * Creates the intent to open this activity
         */
        fun createIntent(context: Context, qrCode: String) =
            Intent(context, CheckScannedQrCodeActivity::class.java).apply {
                // This key must match the one read in onCreate.
                putExtra("QRCODE_EXTRA_KEY", qrCode)
            }
    }

    /**
     * Checks the QR Code
     */
    private fun checkQrCode(qrCode: String) {
        // Each branch below hides the indicator before calling deliverResult.
        LoadingIndicator.show(this)

        this.viewModel.getFacilityIds(this).observeOnceOwned(this) {
            // An empty facility list skips the check entirely and is shown as an unknown result.
            if (it.isNotEmpty()) {
                // Checks the qr code
                this.viewModel.checkQrCode(this, qrCode, it)
                    .observeOnceOwned(this) { result ->
                        LoadingIndicator.hide(this)
                        if (result.isSuccess()){
                            // The pair's first element is the result type and the second is the
                            // response used for the message and picture.
                            deliverResult(result.data().first, result.data().second)
                        }
                        else
                        {
                            // A failed request has no response, so the generic error message is
                            // shown.
                            deliverResult(QrCodeAccessCodeResultType.unknown, null)
                        }
                    }
            } else {
                LoadingIndicator.hide(this)
                deliverResult(QrCodeAccessCodeResultType.unknown, null)
            }
        }
    }

    /**
     * Finish the activity without retrying the scan operation
     */
    private fun finishWithoutRetry(){
        val intent = Intent()
        intent.putExtra("CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY", false)
        // Both finish paths use RESULT_CANCELED, so the caller can tell them apart only by the
        // boolean extra.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Finish the activity and retry the scan operation
     */
    private fun finishWithRetry(){
        val intent = Intent()
        intent.putExtra("CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY", true)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Show the result of the qr code check
     */
    private fun deliverResult(type: QrCodeAccessCodeResultType, response: QrCodeAccessCodeResponse?) {
        // Denied and unknown results both offer a retry. Any other type leaves the action button's
        // text and listener as the layout defines them.
        when (type) {
            QrCodeAccessCodeResultType.accessAllowed -> {
                this.binding.actionButton.text = this.getString(R.string.common_continue)
                this.binding.actionButton.setOnClickListener { this.finishWithoutRetry() }
            }
            QrCodeAccessCodeResultType.accessDenied -> {
                this.binding.actionButton.text = this.getString(R.string.wizard_qrcode_error_retry)
                this.binding.actionButton.setOnClickListener { this.finishWithRetry() }

            }
            QrCodeAccessCodeResultType.unknown -> {
                this.binding.actionButton.text = this.getString(R.string.wizard_qrcode_error_retry)
                this.binding.actionButton.setOnClickListener { this.finishWithRetry() }
            }
            else -> {
            }
        }

        // A present response supplies the message. The picture is loaded only when its URL is
        // non-null, otherwise the icon keeps its current image.
        if (response != null) {
            this.binding.messageText.text = response.message
            response.pictureUrl?.let {pictureUrl ->
                ImageLoader.load(this.binding.viewIcon, pictureUrl)
            }
        } else {
            this.binding.messageText.text = this.getString(R.string.wizard_qrcode_error_message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before checkQrCode, because deliverResult writes to its
        // views.
        this.binding = ScanResultBinding.inflate(this.layoutInflater)
        setContentView(this.binding.root)

        val qrCode = this.intent.getStringExtra("QRCODE_EXTRA_KEY")
        // A missing extra is sent to the check as an empty string rather than stopping the
        // activity.
        this.checkQrCode(qrCode ?: "")

        // Close the activity without retrying
        this.binding.closeButton.setOnClickListener { this.finishWithoutRetry() }
    }
}
