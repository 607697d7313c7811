/*
 * Collects a required privacy-policy consent and an optional marketing consent, then sends them
 * through a WelcomeViewModel shared with the activity. The factory used decides the flow. The
 * user-model flow writes the consents and the device country onto the UserModel and calls
 * validateUser. The merge flow calls updateMarketingPolicy with the needMergeAccount flag. The
 * submit button is enabled only while the policy toggle is checked. The policy description comes
 * from an HTML string whose two links are swapped for clickable spans that open Custom Tabs. The
 * toggle views are made usable again on every resume, and also when validateUser emits.
 */
package ui

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import com.solnotor.mywellness.mare.R
import ni.PrivacySettingsBinding
import app.ui.delegates.toAutoClearedFragment
import app.ui.util.setAppNameText
import java.util.Locale

/**
 * Fragment for the privacy settings screen
 */
class PrivacySettingsFragment : AuthBaseFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so fragments of the same activity share this
     * instance.
     */
    private lateinit var mViewModel: WelcomeViewModel
    private var userModel: UserModel? = null
    /**
     * Passed to processButtonClick on submit and re-enabled in onResume and after validateUser
     * emits; empty until onCreateView fills it.
     */
    private var toggleViews: List<View?> = ArrayList()

    private var needMergeAccount = false
    /**
     * Chooses the branch in submitConsents; needMergeAccount is read only by the merge branch, and
     * userModel only by the user branch.
     */
    private var fromUserModel = false

    private var binding: PrivacySettingsBinding? by toAutoClearedFragment()

    companion object Factory {
        /**
         * Create a new instance of PrivacySettingsFragment without a user model
         */
        fun newInstanceForMerge(needMergeAccount: Boolean): PrivacySettingsFragment {
            // Both factories keep their values in fields, not in the arguments bundle.
            return PrivacySettingsFragment().apply {
                this.needMergeAccount = needMergeAccount
                this.fromUserModel = false
            }
        }

        /**
         * Create a new instance of PrivacySettingsFragment for user model flow
         */
        fun newInstanceForUser(userModel: UserModel): PrivacySettingsFragment {
            return PrivacySettingsFragment().apply {
                this.userModel = userModel
                this.fromUserModel = true
            }
        }
    }

    override fun getLayoutId(): Int = 0

    override fun getTitleResId(): Int = R.string.login_privacy_title

    override fun getBackground(): Background = Background.BACKGROUND_C

    /**
     * The header follows the submit button's isActive state; before the view exists the binding is
     * null, so this gives false.
     */
    override fun shouldShowHeader(): Boolean = binding?.submitButton?.isActive ?: false

    override fun shouldShowFooter(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity()).get(WelcomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PrivacySettingsBinding.inflate(inflater, container, false)

        // Built right after inflating, so the list holds this binding's views; the same list is
        // used for disabling and re-enabling.
        toggleViews = listOf(binding?.policyToggle, binding?.marketingToggle, binding?.policyLinks)
        setupPolicyLinks()
        // The starting state mirrors the policy toggle, and the listener below keeps the button in
        // step with every change.
        binding?.submitButton?.setEnabledAlpha(binding?.policyToggle?.isChecked == true, false)

        binding?.policyToggle?.setOnCheckedChangeListener { _, isChecked ->
            binding?.submitButton?.setEnabledAlpha(isChecked, false)
        }
        binding?.submitButton?.setAppNameText()
        binding?.submitButton?.let { applyButtonTheme(it) }
        binding?.submitButton?.setOnClickListener {
            onSubmitClicked(it)
        }

        return binding?.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so views left unusable by an earlier submit can be tapped again
        // when the user returns.
        toggleViews.forEach {
            it?.isEnabled = true
            it?.isClickable = true
        }
    }

    private fun submitConsents() {
        val privacyAccepted = binding?.policyToggle?.isChecked == true
        // A second guard alongside the disabled button: nothing is sent unless the policy toggle
        // is checked.
        if (privacyAccepted) {
            val marketingAccepted = binding?.marketingToggle?.isChecked == true
            if (fromUserModel) {
                // In the user flow a null userModel means nothing is sent.
                userModel?.let { user ->
                    user.apply {
                        // The sensitive-data and policy flags both take the privacy value, which
                        // is always true inside this branch.
                        acceptSensitiveDataProcessing = privacyAccepted
                        acceptPolicyTermCondition = privacyAccepted
                        acceptMarketingTermCondition = marketingAccepted
                        // Uses the default locale's country, for example "IT" for an Italian-Italy
                        // locale; a locale without a country gives an empty string.
                        isoCountryCode = Locale.getDefault().country
                    }
                    context?.let {
                        val responseLiveData = mViewModel.validateUser(it, user)
                        responseLiveData.observe(viewLifecycleOwner) {
                            // Every emission re-enables the button and toggles, whatever the
                            // result.
                            binding?.submitButton?.let { button -> enableFields(button, toggleViews) }
                        }
                    }
                }
            } else {
                context?.let {
                    val responseLiveData = mViewModel.updateMarketingPolicy(it, marketingAccepted, needMergeAccount)
                    // The observer is empty, so this screen does not react to the result; in this
                    // branch the fields are re-enabled only by onResume.
                    responseLiveData.observe(viewLifecycleOwner, {})
                }
            }

        }
    }

    private fun onSubmitClicked(view: View) {
        (view as RoundButton).processButtonClick(toggleViews, false)
        // processButtonClick runs first, so the views are handled before the request starts.
        submitConsents()
    }

    private fun setupPolicyLinks() {
        val privacyPolicyLink = getString(R.string.signup_policy_url_privacy)
        val termOfUseLink = getString(R.string.signup_policy_url_conditions)

        // Both URLs are inserted into the description. The matching below compares each link
        // target with these same strings.
        val text = String.format(getString(R.string.recover_privacy_terms_description), privacyPolicyLink, termOfUseLink)
        val textView = binding?.policyLinks
        // API 24 and above use the compact mode; older versions fall back to the deprecated
        // single-argument overload.
        val spannable = SpannableStringBuilder(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        })
        // Collects the URLSpans that the parser created from the anchors in the HTML.
        val spans = spannable.getSpans(0, text.length, URLSpan::class.java)
        for (urlSpan in spans) {
            // The match must be exact. A link whose target equals privacyPolicyLink gets the
            // privacy handler. Any other target gets no replacement and stays a plain URLSpan.
            val span = when (urlSpan.url.toString()) {
                privacyPolicyLink -> object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context?.let {
                            val intent = CustomTabsIntent.Builder()
                                    .setToolbarColor(ContextCompat.getColor(it, R.color.transparent))
                                    .build()
                            // The page opened comes from url_privacy_policy, not from the link's
                            // own target; the target only identifies which link was tapped.
                            intent.launchUrl(it, Uri.parse(it.getString(R.string.url_privacy_policy)))
                        }
                    }
                }
                termOfUseLink -> object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        context?.let {
                            val intent = CustomTabsIntent.Builder()
                                    .setToolbarColor(ContextCompat.getColor(it, R.color.transparent))
                                    .build()
                            intent.launchUrl(it, Uri.parse(it.getString(R.string.url_term_of_use)))
                        }
                    }
                }
                else -> null
            }
            if (span != null) {
                val start = spannable.getSpanStart(urlSpan)
                val end = spannable.getSpanEnd(urlSpan)
                val flags = spannable.getSpanFlags(urlSpan)
                // The new span copies the old range and flags. The URLSpan is then removed, so a
                // tap runs only the custom handler.
                spannable.setSpan(span, start, end, flags)
                spannable.removeSpan(urlSpan)
            }
        }
        textView?.text = spannable
        // Without LinkMovementMethod, taps would not reach the ClickableSpan onClick handlers.
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }
}
