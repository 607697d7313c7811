/*
 * Shows one page in a WebView after asking SsoUrlViewModel for the address to load for the URL
 * passed in the intent. onCreate reads the title and URL extras, configures the WebView, and then
 * starts the view model request. The request's observer shows loading, shows an error state, or
 * loads the returned address. When a page finishes, the loading view is hidden, the WebView is
 * made visible and, if no title extra was given, the page's own title fills the toolbar.
 */
package com.solnotor.mywellness.v2.features.sso

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import resource.ResultCallback
import app.binding.SsoWebViewBinding
import sso.SsoUrlViewModel

class SsoWebViewActivity : BaseActivity() {

    private lateinit var binding: SsoWebViewBinding
    private lateinit var viewModel: SsoUrlViewModel

    companion object {
        private const val ARGUMENT_URL_EXTRA = "extra_url"
        private const val ARGUMENT_TITLE_EXTRA = "extra_title"
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // JavaScript, DOM storage and database storage are enabled; overview mode together with a
        // wide viewport fits wide pages to the screen width.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            databaseEnabled = true
            domStorageEnabled = true
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // onPageFinished fires for every page the WebView completes, so this runs again
                // after each later navigation.
                hideLoading()
                binding.webView.visibility = View.VISIBLE
                // Fall back to the page title when no title was passed in
                if ((supportActionBar?.title ?: "").isEmpty()) {
                    supportActionBar?.title = view.title
                }
            }
        }
    }

    private fun loadSsoUrl(url: String) {
        // The observer is bound to this activity's lifecycle, and the WebView loads the data
        // handed to onSuccess, not the original url.
        viewModel.loadSsoUrl(this, url).observe(this, object : ResultCallback<String>() {
            override fun onLoading() {
                showLoading()
            }

            // errorCode and message are ignored; only the error state is shown.
            override fun onError(errorCode: String?, message: String) {
                showErrorState()
            }

            override fun onSuccess(data: String) {
                Log.d(getScreenName(), "loading $data")
                hideLoading()
                binding.webView.loadUrl(data)
            }
        })
    }

    override fun onBackPressed() {
        // Back walks the WebView history while there is one, and closes the activity only from the
        // first page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SsoWebViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        viewModel = ViewModelProvider(this).get(SsoUrlViewModel::class.java)
        supportActionBar?.run {
            // A missing title extra becomes an empty string, which lets onPageFinished put the
            // page title in its place.
            title = intent.getStringExtra(ARGUMENT_TITLE_EXTRA) ?: ""
        }
        // The URL extra is required: without it the !! throws during onCreate.
        val url = intent.getStringExtra(ARGUMENT_URL_EXTRA)!!
        // setupWebView runs before loadSsoUrl so the client and settings are in place before
        // anything loads.
        setupWebView()
        loadSsoUrl(url)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // The toolbar's up button closes the screen at once, unlike back, which first walks
            // the WebView history.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
