/*
 * Shows a welcome screen whose sign-in, sign-up, skip and footer clicks are forwarded to the
 * hosting Context, which must implement Listener or onAttach throws. onCreateView inflates the
 * binding, styles the two continue buttons, themes the footer and skip button, and wires each
 * click to a dispatch method. The listener is cleared in onDetach, so a click arriving after
 * detach does nothing.
 */
package ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.delegates.toAutoClearedFragment
import app.ui.util.setAppNameText
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.sdk.android.login.ui.databinding.FragmentWelcomeBinding
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment

class WelcomeFragment : AuthBaseFragment() {

    private var listener: Listener? = null
    /**
     * Nullable, so every access uses safe calls, and a missing binding turns that step into a
     * no-op.
     */
    private var binding: FragmentWelcomeBinding? by toAutoClearedFragment()

    override fun getLayoutId(): Int =
        0

    override fun getBackground(): AuthBaseFragment.Background =
        AuthBaseFragment.Background.BACKGROUND_B

    override fun getTitleResId(): Int =
        0

    /**
     * True only when both buttons exist and at least one is loading; for example, sign-in idle and
     * sign-up loading gives true, while no binding or no sign-up button gives false.
     */
    override fun shouldShowHeader(): Boolean =
        binding?.signInButton?.run {
            binding?.signUpButton != null && (isLoading || binding?.signUpButton?.isLoading ?: false)
        } ?: false

    override fun shouldShowFooter(): Boolean =
        false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement WelcomeListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        styleContinueButtons(binding?.signUpButton, binding?.signInButton)

        // INVISIBLE rather than GONE, so the footer keeps its layout space even when showFooter is
        // false.
        binding?.footer?.visibility = if (resources.getBoolean(R.bool.showFooter)) {
            View.VISIBLE
        } else View.INVISIBLE

        binding?.signInButton?.setOnClickListener(::onSignInClick)
        binding?.signUpButton?.setOnClickListener(::onSignUpClick)
        binding?.skipButton?.setOnClickListener(::onSkipClick)
        binding?.footer?.setOnClickListener(::onDismissClick)
        binding?.footer?.let { applyTextViewTheme(it) }
        binding?.skipButton?.let { applyButtonTheme(it) }
        binding?.footer?.setAppNameText()
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun onSignInClick(view: View) {
        dispatchSignIn()
    }

    private fun onSignUpClick(view: View) {
        dispatchSignUp()
    }

    private fun onSkipClick(view: View) {
        dispatchSkip()
    }

    private fun onDismissClick(view: View) {
        dispatchDismiss()
    }

    /**
     * Safe call means clicks between onDetach and view teardown are dropped instead of failing.
     */
    private fun dispatchSignIn() {
        listener?.onSignIn()
    }

    private fun dispatchSignUp() {
        listener?.onSignUp()
    }

    private fun dispatchSkip() {
        listener?.onSkip()
    }

    private fun dispatchDismiss() {
        listener?.onDismiss()
    }

    interface Listener {

        fun onSignIn()

        fun onSignUp()

        fun onSkip()

        fun onDismiss()
    }

    companion object Factory {
        fun newInstance() = WelcomeFragment()
    }
}
