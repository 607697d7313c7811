package com.solnotor.mywellness.v2.features.thirdparties

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.BaseActivity
import com.solnotor.mywellness.mare.R
import common.AppExecutors
import config.ServiceConfig
import app.binding.ThirdPartiesWebViewBinding
import app.network.api.addScheme
import auth.AccountUtils
import java.net.URLEncoder

class ThirdPartiesWebViewActivity : BaseActivity() {

    companion object {

        /**
         * This is the prefix of the address that ends the flow; buildSsoUrl passes the same name,
         * without "://", as targetScheme.
         */
        private const val THIRDPARTIES_SCHEMA = "tgthirdparties://"
        private const val OPERATION_EXTRA = "operation_extra"
        private const val LIFESTYLE_CODE_EXTRA = "lifestyle_code_extra"
        private const val IS_CONNECTION_EXTRA = "is_connection_extra"

        /**
         * url is stored as the operation and can be either a full http(s) link or a path appended
         * to the website address.
         */
        fun createIntent(context: Context, url: String, lifestyleCode: String, isConnectionExtra: Boolean): Intent {
            return Intent(context, ThirdPartiesWebViewActivity::class.java)
                .putExtra(OPERATION_EXTRA, url)
                .putExtra(LIFESTYLE_CODE_EXTRA, lifestyleCode)
                .putExtra(IS_CONNECTION_EXTRA, isConnectionExtra)
        }
    }

    private lateinit var binding: ThirdPartiesWebViewBinding

    inner class ThirdPartiesWebViewClient : WebViewClient() {

        private fun isCustomSchemeUrl(url: String) = url.startsWith(THIRDPARTIES_SCHEMA)

        /** The page calls back with success=true once the authorisation is complete. */
        private fun resultCode(url: String) =
            if (Uri.parse(url).getBooleanQueryParameter("success", false)) Activity.RESULT_OK else Activity.RESULT_CANCELED

        /**
         * Returning true stops the WebView from trying to open the custom-scheme address; every
         * other URL falls through to default handling.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            Log.d("ThirdPartiesWebView", "URL ${request.url}")
            val url = request.url.toString()
            if (isCustomSchemeUrl(url)) {
                setResult(resultCode(url), buildResultIntent())
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * This String overload is the older WebView callback and applies the same custom-scheme
         * rule.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("ThirdPartiesWebView", "URL $url")
            if (isCustomSchemeUrl(url)) {
                setResult(resultCode(url), buildResultIntent())
                finish()
                return true
            } else if (url.startsWith("http://")) {
                return super.shouldOverrideUrlLoading(view, url.replace("http://", "https://"))
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    private fun buildResultIntent() : Intent {
        // The caller's lifestyle code and connection flag come back unchanged; a missing code
        // becomes an empty string.
        val lifestyleCode = intent.getStringExtra(LIFESTYLE_CODE_EXTRA) ?: ""
        val isConnection = intent.getBooleanExtra(IS_CONNECTION_EXTRA, false)
        return Intent().apply {
            putExtra(LIFESTYLE_CODE_EXTRA, lifestyleCode)
            putExtra(IS_CONNECTION_EXTRA, isConnection)
        }
    }

    private fun buildSsoUrl(token: String, operation: String): String {
        // Before building the URL, this writes the service address, app id and client into the
        // shared ServiceConfig, which other users of that config then see.
        ServiceConfig.serviceAddress = getString(R.string.mywellness_service_address).addScheme()
        ServiceConfig.appId = getString(R.string.mywellness_app_id)
        ServiceConfig.client = getString(R.string.mywellness_client)
        val sb = StringBuilder(getString(R.string.mywellness_service_address).addScheme().trimEnd('/'))
            .append("/application/")
            .append(getString(R.string.mywellness_app_id))
            .append("/LoginByAccessCode?")
        // If any encoding throws, the trace is printed and the URL is returned ending in "?" with
        // no parameters.
        try {
            val accessToken = URLEncoder.encode(token, "UTF-8")
            val apiKey = URLEncoder.encode(getString(R.string.mywellness_client), "UTF-8")
            val website = getString(R.string.mywellness_website_address).addScheme()
            val b = "accessToken=" + accessToken +
                    "&req-x-mwapps-client=" + apiKey +
                    "&apiKey=" + URLEncoder.encode(getString(R.string.mywellness_api_key), "UTF-8") +
                    "&_retUrl=" +
                    URLEncoder.encode("$website$operation?targetScheme=tgthirdparties", "UTF-8")
            sb.append(b)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    private fun onCookiesRemoved(removed: Boolean?) {
    }

    private fun isServiceHost(url: String): Boolean {
        // A URL with no host returns false; only host names are compared, ignoring case and port.
        val host = Uri.parse(url).host ?: return false
        return listOf(R.string.mywellness_service_address, R.string.mywellness_website_address)
            .mapNotNull { Uri.parse(getString(it).addScheme()).host }
            .any { it.equals(host, ignoreCase = true) }
    }

    private fun fetchTokenAndLoad(operation: String) {
        // This runs on the network executor, and the load is posted back to the main thread
        // because WebView must be used there; a null token becomes an empty string.
        val token = AccountUtils.getToken(this, AccountUtils.getAccount(this)) ?: ""
        AppExecutors.Instance.mainThread().execute { loadWithToken(token, operation) }
    }

    private fun loadWithToken(token: String, operation: String) {
        Log.d("ThirdPartiesWebView", "token received")
        val isWebLink = operation.startsWith("http://") || operation.startsWith("https://")

        if(isWebLink) {
            // The bearer token is attached only when the link's host matches the service or
            // website host; other links load without it.
            if (isServiceHost(operation)) {
                val headers = mapOf(
                    "Authorization" to "Bearer $token"
                )
                binding.webview.loadUrl(operation, headers)
            } else {
                binding.webview.loadUrl(operation)
            }
        } else {
            val url = buildSsoUrl(token, operation)
            // Only the part before "?" is logged, which keeps the access token out of the log.
            Log.d("ThirdPartiesWebView", "link ${url.substringBefore("?")}")

            binding.webview.loadUrl(url)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ThirdPartiesWebViewBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupToolbarWithColor(binding.toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.third_parties_title_account)

        // The client is set before any load so that the custom-scheme redirect is caught.
        binding.webview.webViewClient = ThirdPartiesWebViewClient()
        binding.webview.settings.apply {
            @Suppress("SetJavaScriptEnabled")
            javaScriptEnabled = true
            // Compatibility mode lets an https page load some http subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        CookieManager.setAcceptFileSchemeCookies(true)
        CookieSyncManager.createInstance(this)
        // Stored cookies are cleared, so the page does not reuse login cookies from an earlier
        // session.
        cookieManager.removeAllCookies { removed -> onCookiesRemoved(removed) }
        cookieManager.setAcceptCookie(true)
        // Cookies set by other sites inside this page are accepted for this WebView.
        cookieManager.setAcceptThirdPartyCookies(binding.webview, true)

        val operation = intent.getStringExtra(OPERATION_EXTRA) ?: ""
        // A missing operation becomes an empty string, which is not a web link and therefore goes
        // through buildSsoUrl.
        AppExecutors.Instance.networkIO().execute { fetchTokenAndLoad(operation) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
