/*
 * Builds a picture tile for a member portal link from fragment arguments and sends a tap to one of
 * three openers, chosen by the auth type string. newInstance packs seven strings into the
 * arguments bundle. onCreateView reads them back, hides each blank text slot and gives the tile
 * and its button the same click handling. Simple auth opens the URL in FacilityWebViewActivity.
 * SSO first asks SsoUrlViewModel for a URL and launches that result, and any other value opens the
 * raw URL.
 */
package app.home.facilityarea

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import analytics.Analytics
import app.activity.BaseActivity
import resource.ResultCallback
import com.solnotor.mywellness.v2.features.facility.webview.FacilityWebViewActivity
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import loading.LoadingIndicator
import sso.SsoUrlViewModel
import base.BaseFragment
import ui.extensions2.ThemeUtils
import views.hide

class MemberPortalFragment : BaseFragment<Void>() {

    companion object {
        /**
         * The keys written here must match the ones onCreateView reads; "auth_type" is later
         * compared against the exact strings "TYPE_AUTH_SIMPLE" and "TYPE_AUTH_SSO".
         */
        fun newInstance(id: String, url: String, header: String, title: String, content: String,
                        image: String, authType: String) : MemberPortalFragment {
            val fragment = MemberPortalFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("url", url)
            args.putString("header", header)
            args.putString("title", title)
            args.putString("content", content)
            args.putString("image", image)
            args.putString("auth_type", authType)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created through viewModels, so it is scoped to this fragment and shared by both click
     * handlers below.
     */
    private val viewModel by viewModels<SsoUrlViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each of these is assigned in both the arguments branch and the fallback branch below, so
        // every one is set before the view is built.
        var id: String
        var header: String
        var title: String = ""
        var url: String = ""
        var authType: String = ""
        var content: String
        var imageUrl: String

        arguments?.let {
            id = it.getString("id", "")
            header = it.getString("header", "")
            title = it.getString("title", "")
            content = it.getString("content", "")
            imageUrl = it.getString("image", "")
            url = it.getString("url", "")
            // A missing key gives "TYPE_AUTH_NONE", which reaches the plain openUrl branch on
            // click; with no arguments at all, authType stays "" and reaches that same branch.
            authType = it.getString("auth_type") ?: "TYPE_AUTH_NONE"

        } ?: run {
            id = ""
            header = ""
            title = ""
            content = ""
            imageUrl = ""
            url = ""
        }

        // The tile has no button label, so the button stays hidden
        val footer = ""

        // Each text slot below is hidden when its value is blank, so a header of "  " hides the
        // header instead of showing spaces.
        val v = PictureInfoView(requireContext())
        v.setImage(imageUrl)
        if(header.isBlank()) {
            v.binding.header.hide()
        } else {
            v.binding.header.text = header
        }
        if(footer.isBlank()) {
            // Always taken, since footer is the empty string above.
            v.binding.button.hide()
        } else {
            v.binding.button.text = footer
        }
        if(title.isBlank()) {
            v.binding.title.hide()
        } else {
            v.binding.title.text = title
        }

        if(content.isBlank()) {
            v.binding.subtitle.hide()
        } else {
            v.binding.subtitle.text = content
        }

        // The branches compare authType exactly, so a value that differs only in case, such as
        // "type_auth_sso", falls to the last branch.
        v.setOnClickListener {

            if (authType == "TYPE_AUTH_SIMPLE") {
                Analytics.getInstance().logEvent("viewMemberPortalTile", mapOf("name" to title))
                // Opens the portal URL inside the app under the tile title, with no SSO step.
                val intent = FacilityWebViewActivity.createIntent(requireActivity(), url, title)
                startActivity(intent)
            } else if(authType == "TYPE_AUTH_SSO") {
                Analytics.getInstance().logEvent("viewMemberPortalTile", mapOf("name" to title))
                // Observed with the fragment's view as lifecycle owner, so the result is delivered
                // only while this fragment's view exists.
                viewModel.loadSsoUrl(requireActivity(), url).observe(viewLifecycleOwner, object : ResultCallback<String>() {
                    override fun onComplete() {
                        LoadingIndicator.show(requireActivity())

                    }

                    // A failure only hides the host's progress through BaseActivity; when the host
                    // is not a BaseActivity, the cast yields null and nothing happens.
                    override fun onError(error: String?, message: String) {
                        (requireActivity() as? BaseActivity)?.hideProgress()
                    }

                    // The URL opened here is the SSO result, not the tile's url argument; the
                    // loading indicator is hidden before launchUrl opens it.
                    override fun onSuccess(result: String) {
                        var url = result
                        Log.d("LinkFragment", "loading sso url")
                        LoadingIndicator.hide(requireActivity())
                        ThemeUtils.launchUrl(requireActivity(), url, true)
                    }
                })

            } else {
                // Tiles of any other auth type are logged under a separate event name, with the
                // tile title as the name.
                Analytics.getInstance().logEvent("viewCustomTile", mapOf("name" to title))
                ThemeUtils.openUrl(requireActivity(), url)
            }
        }

        // Same routing as the tile click above, so a change to one branch needs the same change
        // here.
        v.binding.button.setOnClickListener {

            if (authType == "TYPE_AUTH_SIMPLE") {
                Analytics.getInstance().logEvent("viewMemberPortalTile", mapOf("name" to title))
                val intent = FacilityWebViewActivity.createIntent(requireActivity(), url, title)
                startActivity(intent)
            } else if(authType == "TYPE_AUTH_SSO") {
                Analytics.getInstance().logEvent("viewMemberPortalTile", mapOf("name" to title))
                viewModel.loadSsoUrl(requireActivity(), url).observe(viewLifecycleOwner, object : ResultCallback<String>() {
                    override fun onComplete() {
                        LoadingIndicator.show(requireActivity())
                    }

                    override fun onError(error: String?, message: String) {
                        (requireActivity() as? BaseActivity)?.hideProgress()
                    }

                    override fun onSuccess(result: String) {
                        val url = result
                        Log.d("LinkFragment", "loading sso url")
                        LoadingIndicator.hide(requireActivity())
                        ThemeUtils.launchUrl(requireActivity(), url, true)
                    }
                })

            } else {
                Analytics.getInstance().logEvent("viewCustomTile", mapOf("name" to title))
                ThemeUtils.openUrl(requireActivity(), url)
            }
        }

        // Styling from BaseFragment is applied last, after all content and listeners are set.
        if (shouldStyleView()) {
            styleView(v)
        }
        return v
    }
    
}
