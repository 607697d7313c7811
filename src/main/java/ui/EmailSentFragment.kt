/*
 * Shows a confirmation that an email was sent, with a back button that runs a callback from the
 * caller. newInstance stores the address in the arguments bundle and keeps the callback in a
 * field. onCreateView inflates the layout, and onViewCreated wires the button and inserts the
 * address into the formatted message.
 */
package ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import com.solnotor.mywellness.mare.R

/**
 * Fragment for the email sent screen
 */
class EmailSentFragment : AuthBaseFragment() {

    /**
     * Set only by newInstance and kept in memory rather than in the arguments bundle; while it is
     * null, back taps do nothing.
     */
    private var onBack: (() -> Unit)? = null

    companion object Factory {
        /**
         * Create a new instance of EmailSentFragment
         */
        fun newInstance(email: String, onBack: () -> Unit): EmailSentFragment {
            return EmailSentFragment().apply {
                arguments = Bundle().apply {
                    // The "email" key must match the one read in onViewCreated.
                    putString("email", email)
                }
                this.onBack = onBack
            }
        }
    }

    override fun getLayoutId(): Int = 0

    // This fragment doesn't need the header/footer
    override fun shouldShowHeader(): Boolean = false

    override fun shouldShowFooter(): Boolean = false

    override fun getTitleResId(): Int = 0

    override fun getBackground(): Background = Background.BACKGROUND_C

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_email_sent, container, false)
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.recoverPasswordSentBackBtn).setOnClickListener { invokeOnBack(it) }
        // If the arguments or the key are missing, an empty string is inserted into the message in
        // place of the address.
        view.findViewById<TextView>(R.id.recoverPasswordSentText)
                .text = getString(R.string.user_info_send_email_text, arguments?.getString("email") ?: "")
    }

    /**
     * Invokes the onBack callback passed to newInstance
     */
    private fun invokeOnBack(view: View) {
        // Runs the callback only when one was supplied, so a null field is ignored.
        onBack?.let { it() }
    }
}
