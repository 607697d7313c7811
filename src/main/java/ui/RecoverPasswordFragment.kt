/*
 * Lets the user request a password-recovery email for an address, which can be pre-filled through
 * newInstance's arguments. onViewCreated attaches a watcher that enables the send button only for
 * acceptable input. It then sets the pre-filled text, so the same check runs on that text. Tapping
 * send calls fetchEmailInfo on the activity-shared WelcomeViewModel. Each emission re-enables the
 * field and shows a dialog whose message depends on whether the status is ERROR.
 */
package ui

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import com.solnotor.mywellness.mare.R
import ni.RecoverPasswordBinding
import app.ui.delegates.toAutoClearedFragment
import app.ui.util.isSuperCustomAppFragment

/**
 * Fragment for the password recovery screen
 */
class RecoverPasswordFragment : AuthBaseFragment() {

    /**
     * Taken from the activity in onCreate, so it is shared with the other fragments there.
     */
    private lateinit var mViewModel: WelcomeViewModel

    companion object Factory {
        /**
         * Create a new instance of RecoverPasswordFragment
         */
        fun newInstance(emailText: String): RecoverPasswordFragment {
            return RecoverPasswordFragment().apply {
                arguments = Bundle().apply {
                    // Read back in onViewCreated under the same key to pre-fill the field.
                    putString("email", emailText)
                }
            }
        }
    }

    private var binding: RecoverPasswordBinding? by toAutoClearedFragment()

    override fun getLayoutId(): Int = 0

    override fun getTitleResId(): Int = R.string.login_recover

    override fun getBackground(): Background = Background.BACKGROUND_C

    /**
     * The header follows the send button's isActive state and is false before the binding exists.
     */
    override fun shouldShowHeader(): Boolean = binding?.sendButton?.isActive ?: false

    override fun shouldShowFooter(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity()).get(WelcomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = RecoverPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The email field is the only view handed to processButtonClick and enableFields.
        val fields = listOf(binding?.emailEdit)
        binding?.sendButton?.apply {
            applyButtonIcon(this)
            // Starts disabled; only the text watcher turns it on.
            setEnabledAlpha(false)
        }

        val passTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any non-empty text that passes isValidEmail enables sending. When
                // isSuperCustomAppFragment() is true, any non-empty text enables it. Empty text
                // never does.
                if (binding?.emailEdit?.text?.isNotEmpty() == true &&
                        (isValidEmail(binding?.emailEdit?.text.toString()) || this@RecoverPasswordFragment.isSuperCustomAppFragment())) {
                    binding?.sendButton?.setEnabledAlpha(true)
                } else if (binding?.sendButton?.isEnabled == true) {
                    binding?.sendButton?.setEnabledAlpha(false)
                }
            }
        }
        binding?.emailEdit?.apply {
            // The listener is added before setText, so the pre-filled address runs through the
            // same check and can enable send at once.
            addTextChangedListener(passTextWatcher)
            setText(arguments?.getString("email"))
        }

        binding?.sendButton?.setOnClickListener {
            onSendClicked(fields, it)
        }
    }

    private fun onSendClicked(fields: List<View?>, view: View) {
        (view as RoundButton).processButtonClick(fields)
        // The field is disabled during the request and enabled again when the result emits. The
        // dialog tells a sent e-mail from an address the backend refused.
        mViewModel.fetchEmailInfo(requireContext(), binding?.emailEdit?.text.toString()).observe(viewLifecycleOwner) {
            // This runs for every emission, so any status other than ERROR shows the success
            // message in a new dialog.
            enableFields(view, fields)
            AlertDialog.Builder(requireContext(), R.style.Theme_Modal)
                    .setMessage(if (it.status == Status.ERROR) R.string.auth_recover_refused else R.string.login_success)
                    .setPositiveButton(getString(R.string.ok)) { dialog, which ->
                        onDialogClick(dialog, which)
                    }
                    .setCancelable(true)
                    .create().show()
        }
    }

    private fun onDialogClick(dialog: DialogInterface, which: Int) {
        // Closing the dialog is all that is needed
    }
}
