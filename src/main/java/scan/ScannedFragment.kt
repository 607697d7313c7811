package scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment

/**
 * The scanned membership card: the member confirms it with their surname, and the sign-in goes to
 * the screen's [ScanViewModel], whose result the host shows.
 */
class ScannedFragment : AuthBaseFragment() {

    private lateinit var mViewModel: ScanViewModel

    override fun getLayoutId(): Int = 0

    override fun getTitleResId(): Int = R.string.scanned_card_title

    override fun getBackground(): Background = Background.BACKGROUND_C

    override fun shouldShowHeader(): Boolean = true

    override fun shouldShowFooter(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity())[ScanViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scanned, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val barcode = arguments?.getString("barcode") ?: ""
        view.findViewById<TextView>(R.id.scanned_barcode).text = barcode
        val surname = view.findViewById<MyWellnessEditText>(R.id.scanned_surname)
        val continueButton = view.findViewById<RoundButton>(R.id.scanned_continue_button)
        // Continue stays disabled until a surname is typed.
        setFieldsToCheck(continueButton, listOf(surname))
        continueButton.setOnClickListener {
            hideKeyboard(it)
            mViewModel.login(requireContext(), barcode, surname.text.toString().trim())
        }
    }

    companion object {
        fun create(barcode: String): ScannedFragment = ScannedFragment().apply {
            arguments = Bundle().apply { putString("barcode", barcode) }
        }
    }
}
