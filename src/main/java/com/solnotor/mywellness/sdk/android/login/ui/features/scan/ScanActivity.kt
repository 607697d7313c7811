/*
 * Runs a barcode scan that signs the user in and returns the outcome to the calling activity. It
 * starts with ScanFragment and swaps in ScannedFragment once a barcode arrives, toggling the
 * overlay and content container as it goes. The result LiveData from ScanViewModel drives the
 * outcome: a success finishes with result 1004 for a new user or 1005 otherwise, and carries the
 * user under "user_model". Any other result shows an error dialog, and cancelling finishes with
 * 1003.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import resource.Resource
import auth.ui.AuthActivity
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import databinding.ActivityScanBinding
import scan.ScanFragment
import scan.ScanViewModel
import scan.ScannedFragment
import com.solnotor.mywellness.mare.R

class ScanActivity : AuthActivity(), ScanFragment.Listener {

    // ViewModel
    private lateinit var mViewModel: ScanViewModel

    // Views
    private lateinit var bindingScan: ActivityScanBinding

    companion object {
        /**
         * Starts the scanner for a result with request code 1002.
         */
        fun launch(activity: Activity) {
            activity.startActivityForResult(
                Intent(activity, ScanActivity::class.java),
                1002
            )
        }
    }

    // LIFECYCLE
    // =========

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        bindingScan = ActivityScanBinding.inflate(layoutInflater)
        // The inflated binding must be set as content before the views below are configured.
        setContentView(bindingScan.root)

        // Status bar
        setupStatusBar()

        // Back button
        bindingScan.backButton.setOnClickListener { onBackPressed() }

        // Styling
        ViewCompat.setOnApplyWindowInsetsListener(bindingScan.contentContainer) { v, insets -> applyInsets(v, insets) }

        // ViewModel
        mViewModel = ViewModelProvider(this)[ScanViewModel::class.java]

        // Execute
        showScanner()
        // Observation starts after the scanner fragment is shown, and results arrive through this
        // activity's lifecycle.
        observeResult()
    }

    override fun onCancelled() {
        // Custom result code 1003 tells the caller the scan was cancelled.
        setResult(1003)
        finish()
    }

    override fun onScannerHidden() {
        bindingScan.scanOverlay.visibility = View.GONE
        bindingScan.contentContainer.visibility = View.INVISIBLE
    }

    /**
     * Replaces the scanner with the fragment for the scanned barcode.
     */
    override fun onBarcodeScanned(barcode: String) = showScanned(barcode)

    // DATA
    // ====

    private fun observeResult() = mViewModel.result().observe(this) { handleScanResult(it) }

    /**
     * A null resource or one without data is ignored, so only emissions that carry a result move
     * the screen on.
     */
    private fun handleScanResult(resource: Resource<LoginRepository.Result>?) {
        if (resource == null) return
        val result = resource.data ?: return

        if (result is LoginRepository.Result.Success) {
            // Result
            val data = Intent()
            // Both success codes return the user under the same "user_model" extra; only the
            // result code tells a new user apart.
            data.putExtra("user_model", result.user)

            // Feedback
            if (result.isNewUser) {
                setResult(1004, data)
            } else {
                setResult(1005, data)
            }
            finish()
        } else {
            // A non-success result keeps the activity open and reports a scan error.
            showErrorDialog(
                getString(R.string.common_error),
                getString(R.string.va_barcode_scan_error_message),
                null
            )
        }
    }

    // FRAGMENTS
    // =========

    private fun showScanned(barcode: String) {
        // Configure background
        bindingScan.scanOverlay.visibility = View.VISIBLE
        // The scanned view shows both the overlay and the content container, the opposite of
        // showScanner.
        bindingScan.contentContainer.visibility = View.VISIBLE
        showFragment(ScannedFragment.create(barcode))
    }

    private fun showScanner() {
        // Configure background
        bindingScan.scanOverlay.visibility = View.GONE
        // The container is INVISIBLE, not GONE, so it keeps its place in the layout while the
        // scanner shows.
        bindingScan.contentContainer.visibility = View.INVISIBLE
        showFragment(ScanFragment.create())
    }

    // INSETS
    // ======

    private fun applyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Pushes the content below the status bar by setting its top margin to the top system
        // inset; the insets are then consumed so views further down the tree do not apply them
        // again.
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = insets.systemWindowInsetTop
        return insets.consumeSystemWindowInsets()
    }
}
