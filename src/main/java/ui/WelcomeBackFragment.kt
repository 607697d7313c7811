/*
 * Greets a returning user by account name and offers to continue or go back. Continue asks the
 * activity-scoped WelcomeViewModel to link the account given to create, and observes the result
 * without acting on it. Back is passed to the hosting activity's Listener. The account lives only
 * in a field set by create, and both onCreateView and the continue path require it to be present.
 */
package ui

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.delegates.toAutoClearedFragment
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import databinding.FragmentWelcomeBackBinding
import com.solnotor.mywellness.mare.R

/**
 * A {@link AuthBaseFragment subclass.
 */
class WelcomeBackFragment : AuthBaseFragment() {

    private var listener: Listener? = null

    private var binding: FragmentWelcomeBackBinding? by toAutoClearedFragment()

    private lateinit var mViewModel: WelcomeViewModel

    /**
     * Set only by create; onCreateView and observeAccountData both require it to be non-null.
     */
    private var account: Account? = null

    private fun notifyListenerBack() {
        listener?.onContinueClicked()
    }

    private fun observeAccountData() {
        // The !! throws NullPointerException if no account was set through create; observing keeps
        // the returned data active for the view's lifetime.
        val accountData = mViewModel.linkAccount(this.requireContext(), account!!)
        // the result is not handled here
        accountData.observe(viewLifecycleOwner) { }
    }

    private fun onNextClicked(view: View) {
        observeAccountData()
    }

    private fun onBackClicked(view: View) {
        notifyListenerBack()
    }

    override fun getLayoutId() = 0

    override fun getBackground(): Background = Background.BACKGROUND_C

    override fun getTitleResId() = 0

    /**
     * Neither the header nor the footer is shown on this screen.
     */
    override fun shouldShowHeader() = false

    override fun shouldShowFooter() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement Listener throws, so while attached, back
        // clicks always reach the activity.
        listener = if (context is Listener) {
            context
        } else {
            throw RuntimeException("$context must implement WelcomeBackListener")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the same activity-scoped instance that ResultsAccuracyFragment obtains.
        mViewModel = ViewModelProvider(requireActivity()).get(WelcomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWelcomeBackBinding.inflate(inflater, container, false)

        // The account name fills the message's format argument.
        binding?.welcomeText?.text = getString(R.string.auth_welcome_back_message, account!!.name)

        binding?.continueButton?.setOnClickListener(this::onNextClicked)
        binding?.backButton?.setOnClickListener(this::onBackClicked)

        binding?.backButton?.let { applyTextViewTheme(it) }
        binding?.welcomeText?.let { applyTextViewTheme(it) }
        binding?.continueButton?.let { applyButtonTheme(it) }

        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface Listener {
        fun onContinueClicked()
    }

    companion object Factory {
        /**
         * Keeps the account in a plain field rather than in the arguments bundle.
         */
        fun create(account: Account): WelcomeBackFragment {
            val fragment = WelcomeBackFragment()
            fragment.setAccount(account)
            return fragment
        }
    }

    private fun setAccount(account: Account) {
        this.account = account
    }
}
