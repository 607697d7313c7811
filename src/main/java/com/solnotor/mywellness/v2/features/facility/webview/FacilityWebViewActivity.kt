/*
 * Shows a facility web page inside a WebView and loads it with request headers built from the
 * signed-in user and the facility session. onCreate first sets up the toolbar and the WebView. It
 * then zips the user-profile and facility-overview results into one Pair and, once that Pair
 * arrives, requests a client secret. The success and error paths of that request both fill the
 * shared headers map through setAuthHeaders and then call loadPage. When a page finishes, the
 * WebViewClient hides the loading state and may take the page's title for the toolbar.
 */
package com.solnotor.mywellness.v2.features.facility.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.activity.BaseActivity
import app.barcode.FacilityViewModel
import app.binding.FacilityAreaWebViewBinding
import resource.ResultCallback
import app.network.api.zipResources
import model.SessionInfo
import com.solnotor.mywellness.sdk.android.apis.client.account.model.FacilityClientSecretResponse
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserData
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile

class FacilityWebViewActivity : BaseActivity() {
    private lateinit var binding: FacilityAreaWebViewBinding

    /**
     * Read from the "url" extra in onCreate; loadPage loads a null value as an empty string.
     */
    private var url: String? = null

    /**
     * Set only when the launching intent carried a "title" extra; while it stays null or empty,
     * onPageFinished puts the page's own title in the toolbar.
     */
    private var titleText: String? = null

    private lateinit var viewModel: FacilityViewModel

    /**
     * Filled by setAuthHeaders and read by loadPage; entries are only added or overwritten, never
     * removed.
     */
    private val headers: MutableMap<String, String> = mutableMapOf()

    companion object Launcher {
        // The title extra is added only when non-empty, so an empty title makes onCreate fall back
        // to the loaded page's title.
        fun createIntent(context: Context, url: String, title: String) = Intent(context, FacilityWebViewActivity::class.java)
            .putExtra("url", url)
            .apply { if (title.isNotEmpty()) putExtra("title", title) }
    }

    /**
     * The user id, email and facility id headers are always written, and the identity header only
     * when authIdentity is non-null. The external-id header needs a non-blank externalId, and its
     * hashed variant also needs a non-null authExtIdentity, so a blank externalId adds neither,
     * even when authExtIdentity is set.
     */
    fun setAuthHeaders(
        facilityUserData: FacilityUserData,
        facilityId: String,
        authIdentity: String?,
        authExtIdentity: String?,
        userId: String,
        userEmail: String
    ) {
        // Any exception is printed and swallowed, and headers written before it stay in the map.
        try {
            authIdentity?.let { headers["X-MWAPPS-AUTH-IDENTITY"] = it }
            headers["X-MWAPPS-AUTH-USERID"] = userId
            headers["X-MWAPPS-AUTH-EMAIL"] = userEmail
            headers["X-MWAPPS-AUTH-FACILITYID"] = facilityId

            with(facilityUserData.externalId) {
                if (!isNullOrBlank()) {
                    headers["X-MWAPPS-AUTH-EXTERNALID"] = this
                    authExtIdentity?.let { headers["X-MWAPPS-AUTH-EXTERNALID-HASHED"] = it }
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadPage() {
        // With no headers the plain loadUrl overload is used; the log lists only header names, not
        // their values.
        if (headers.isNotEmpty()) {
            Log.d(getScreenName(), "loading $url with ${headers.keys}")
            binding.webView.loadUrl(url ?: "", headers)
        }
        else {
            Log.d(getScreenName(), "loading $url")
            binding.webView.loadUrl(url ?: "")
        }

    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back first walks the WebView's history and closes the activity only when there is
        // nothing left to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FacilityAreaWebViewBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setupToolbarWithColor(binding.toolbar, true, true, true)

        // createIntent omits the extra for empty titles, so its absence means the page title
        // should be used once loaded.
        if (intent.hasExtra("title")){
            titleText = intent.getStringExtra("title")
            supportActionBar?.title = titleText
        }
        else {
            supportActionBar?.title = ""
        }
        with(binding.webView) {
            settings.apply {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = true
                databaseEnabled = true
                @Suppress("DEPRECATION")
                domStorageEnabled = true
            }

            // The page is shown and the loading state cleared on every finished page load,
            // including later navigations inside the WebView.
            webViewClient = object: WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    hideLoading()
                    binding.webView.visibility = View.VISIBLE
                    if (titleText.isNullOrEmpty())
                        supportActionBar?.title = view.title
                }
            }
        }

        url = intent.getStringExtra("url")

        viewModel = ViewModelProvider(this)[FacilityViewModel::class.java]

        val userAndSessionFlow = viewModel.getUserProfile(this)
        val facilityOverviewFlow = viewModel.getFacilityOverview(this)

        // Both results are combined into one Pair of profile and session, and the client secret is
        // requested only after that, because it needs the session's facility id and external id.
        zipResources(userAndSessionFlow, facilityOverviewFlow)
            .observe(this, object : ResultCallback<Pair<UserProfile, SessionInfo>>() {
                override fun onSuccess(data: Pair<UserProfile, SessionInfo>) {
                    viewModel.getClientSecret(this@FacilityWebViewActivity, data.second.facilityId, data.second.facilityUserData.externalId).observe(this@FacilityWebViewActivity, object : ResultCallback<FacilityClientSecretResponse>() {
                        override fun onSuccess(clientSecretResponse: FacilityClientSecretResponse) {
                            setAuthHeaders(
                                data.second.facilityUserData,
                                data.second.facilityId,
                                clientSecretResponse.authIdentity,
                                clientSecretResponse.authExternalIdentity,
                                data.second.userId,
                                data.first.email
                            )
                            loadPage()
                        }

                        // If the client secret cannot be fetched, the page still loads, only
                        // without the identity and hashed external-id headers.
                        override fun onError(response: FacilityClientSecretResponse?, message: String) {
                            super.onError(response, message)
                            setAuthHeaders(
                                data.second.facilityUserData,
                                data.second.facilityId,
                                null,
                                null,
                                data.second.userId,
                                data.first.email
                            )
                            loadPage()
                        }
                    })
                }

                // An error that still carries data is handled as a success, so the page loads from
                // that result; only a null result shows the error state.
                override fun onError(data: Pair<UserProfile, SessionInfo>?, message: String) {
                    if (data != null) {
                        onSuccess(data)
                    }
                    else {
                        showErrorState()
                    }
                }

                override fun onLoading() {
                    showLoading()
                }
            })


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the activity at once, without walking back through the
        // WebView history.
        if(item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
