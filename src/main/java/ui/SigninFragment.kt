/*
 * A sign-in screen that collects an email and a password, enables the continue button only once
 * both pass local checks, and passes the remaining actions to the host activity. onAttach requires
 * the host to implement Listener. onCreate reads the "email" argument and gets a WelcomeViewModel
 * scoped to the activity. onCreateView inflates the binding and wires the listeners. Pressing
 * continue sends the trimmed credentials to loginWithPassword and disables the fields until the
 * returned LiveData emits. One SigninTextWatcher, shared by both fields, re-checks the button
 * state on every edit.
 */
package ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.delegates.toAutoClearedFragment
import app.ui.util.isSuperCustomAppFragment
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.R
import com.solnotor.mywellness.sdk.android.login.ui.databinding.FragmentSigninBinding
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment

internal class SigninFragment : AuthBaseFragment() {
    interface Listener {
        fun onEmailSubmitted(email: String)
        fun onCreateAccountRequested()
        fun onHelpRequested()
        fun onPasswordIconClicked()
    }

    /**
     * Filled from the arguments in onCreate or from setEmail. It is kept here because the field
     * may not exist yet when either of these runs.
     */
    private var email: String = ""
    private var binding: FragmentSigninBinding? by toAutoClearedFragment<FragmentSigninBinding?>()

    override fun getTitleResId(): Int {
        return 0
    }

    fun getEmail(): String {
        return email
    }

    fun setEmail(email: String) {
        this.email = email
        // Before onCreateView the binding is null, so the value is only stored; onCreateView calls
        // setEmail again to push it into the field.
        binding?.emailEdit?.setText(email)
    }

    private lateinit var mViewModel: WelcomeViewModel

    private var listener: Listener? = null
    /**
     * Holds the email field, then the password field. The disable, enable and watcher helpers all
     * use this same list.
     */
    private var editTexts: List<MyWellnessEditText?> = mutableListOf()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSigninBinding.inflate(inflater, container, false)
        // Built only after inflation; while the binding is null both entries would be null and the
        // helpers would skip them.
        editTexts = listOf(binding?.emailEdit, binding?.passwordEdit)
        setEmail(email)

        val passwordIconEnabled = resources.getBoolean(R.bool.passwordIconEnabled)
        if (passwordIconEnabled) {
            binding?.let { currentBinding ->
                currentBinding.emailEdit.setOnTouchListener { view: View, event: MotionEvent ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Touch on the trailing compound drawable
                        val drawableEnd =
                            currentBinding.emailEdit.right - currentBinding.emailEdit.compoundDrawables[2].bounds.width()
                        // The end drawable is index 2 in left, top, right, bottom order. For
                        // example, a right edge of 600 and a drawable 48 wide give 552, so a
                        // finger lifted at rawX 560 counts as an icon tap and the event is
                        // consumed.
                        if (event.rawX >= drawableEnd) {
                            listener?.onPasswordIconClicked()
                            return@setOnTouchListener true
                        }
                    }
                    // Any other touch returns false so the EditText still handles focus, cursor
                    // placement and typing.
                    false
                }
            }
        } else {
            // Removes every compound drawable so no icon is shown when the feature is off.
            binding?.emailEdit?.setCompoundDrawables(null, null, null, null)
        }

        styleContinueButtons(binding?.helpButton, binding?.createAccountButton)

        binding?.continueButton?.let {
            applyButtonIcon(it)
            // bindTextWatchers starts the button in the disabled look; only the watcher turns it
            // back on.
            bindTextWatchers(it, editTexts, it.rootView)
        }


        val passwordHint = resources.getString(R.string.passwordHint)
        // A blank resource keeps whatever hint the layout already defines.
        if (!passwordHint.isBlank()) {
            binding?.passwordLayout?.hint = passwordHint
        }

        // Unlike submitCredentials, this path sends the email text untrimmed.
        binding?.emailSubmitButton?.setOnClickListener { view: View ->
            listener?.onEmailSubmitted(binding?.emailEdit?.text.toString())
        }
        binding?.createAccountButton?.setOnClickListener { this.onCreateAccountClick(it) }
        binding?.helpButton?.setOnClickListener { this.onHelpClick(it) }
        binding?.continueButton?.setOnClickListener { this.onContinueClick(it) }

        return binding?.root
    }

    private fun onCreateAccountClick(view: View) {
        requestCreateAccount()
    }

    private fun onHelpClick(view: View) {
        requestHelp()
    }

    private fun onContinueClick(view: View) {
        submitCredentials()
        // The cast assumes the clicked view is the continueButton RoundButton that this listener
        // is set on.
        disableFields(view as RoundButton, editTexts)
    }

    private fun requestCreateAccount() {
        listener?.onCreateAccountRequested()
    }

    private fun requestHelp() {
        listener?.onHelpRequested()
    }

    private fun bindTextWatchers(button: RoundButton, fields: List<MyWellnessEditText?>, view: View) {
        setEnabledAlpha(button, false)
        val watcher = SigninTextWatcher(button, this)
        for (field in fields) {
            field?.addTextChangedListener(watcher)
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun shouldShowHeader(): Boolean {
        // The header is shown while any of the three buttons reports loading.
        return binding?.continueButton?.isLoading() == true ||
            binding?.createAccountButton?.isLoading() == true ||
            binding?.helpButton?.isLoading() == true
    }

    override fun getBackground(): AuthBaseFragment.Background {
        return AuthBaseFragment.Background.BACKGROUND_C
    }

    override fun shouldShowFooter(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time, so listener is never set to a host that lacks the callbacks.
        if (context !is Listener) {
            throw RuntimeException(context.toString() + " must implement SigninFragment.Listener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArguments()?.let {
            // A missing or null "email" entry leaves an empty string.
            email = it.getString("email") ?: ""
        }

        // Scoped to requireActivity(), so the same instance is returned to any fragment that asks
        // through the same activity.
        mViewModel = ViewModelProvider(requireActivity()).get(
            WelcomeViewModel::class.java
        )
    }


    private fun submitCredentials() {
        val email = (binding?.emailEdit?.text?.trim() ?: "").toString()
        val password = (binding?.passwordEdit?.text?.trim() ?: "").toString()
        // Each continue press adds a new observer tied to the view lifecycle. Any emitted value,
        // whatever its content, re-enables the fields.
        mViewModel.loginWithPassword(requireContext(), email, password)
            .observe(getViewLifecycleOwner(), Observer { _ ->
                binding?.continueButton?.let { enableFields(it, editTexts) }
            })
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // Restores the fields and button icon each time the screen resumes, for example after
        // another screen covered it mid-request.
        binding?.continueButton?.let { enableFieldsWithIcon(it, editTexts) }
    }


    companion object Factory {
        /**
         * Each read builds a new fragment with no arguments, so the email starts empty.
         */
        val arguments: SigninFragment
            get() = SigninFragment()

        fun getArguments(email: String): SigninFragment {
            val fragment = SigninFragment()
            val bundle = Bundle()
            bundle.putString("email", email)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    // region TextWatcher

    private class SigninTextWatcher(private val button: RoundButton, private val fragment: SigninFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nothing
        }

        /**
         * Both fields are re-read from the binding whatever changed, and s is ignored. A trimmed
         * password must be non-empty and at least 4 characters unless isSuperCustomAppFragment()
         * holds. For example, "abc" disables the button in a normal app but passes in the other
         * case. The email must then be non-empty and valid, or the same flag must hold.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val password = fragment.binding?.passwordEdit?.text?.trim() ?: ""
            if (password.isEmpty() || (password.length < 4 && !fragment.isSuperCustomAppFragment())) {
                // The disabled look is applied only when the button is currently enabled, while
                // enabling is applied on every passing edit.
                if (button.isEnabled) {
                    fragment.setEnabledAlpha(button, false)
                }
                return
            }

            val email = fragment.binding?.emailEdit?.text?.trim() ?: ""
            if (!email.isEmpty() && (fragment.isValidEmail(email.toString()) || fragment.isSuperCustomAppFragment())) {
                fragment.setEnabledAlpha(button, true)
            } else {
                if (button.isEnabled) {
                    fragment.setEnabledAlpha(button, false)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // nothing
        }
    }
    // endregion
}
