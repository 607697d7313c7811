package scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import scanner.CameraFragment

/**
 * The camera scanner of the login scan screen: the first code it decodes stops the camera and goes
 * to the host; cancel leaves without scanning.
 */
class ScanFragment : AuthBaseFragment() {

    interface Listener {
        fun onCancelled()
        fun onScannerHidden()
        fun onBarcodeScanned(barcode: String)
    }

    private var listener: Listener? = null

    override fun getLayoutId(): Int = 0

    override fun getTitleResId(): Int = 0

    override fun getBackground(): Background = Background.BACKGROUND_C

    override fun shouldShowHeader(): Boolean = false

    override fun shouldShowFooter(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_scan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val camera = childFragmentManager.findFragmentById(R.id.scan_camera_container) as? CameraFragment
            ?: CameraFragment().also {
                childFragmentManager.beginTransaction().replace(R.id.scan_camera_container, it).commit()
            }
        camera.setOnCodeDecoded { onCodeDecoded(camera, it) }
        camera.startCamera()
        view.findViewById<View>(R.id.scan_cancel_button).setOnClickListener { listener?.onCancelled() }
    }

    private fun onCodeDecoded(camera: CameraFragment, barcode: String) {
        camera.stopCamera()
        listener?.onScannerHidden()
        listener?.onBarcodeScanned(barcode)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        fun create(): ScanFragment = ScanFragment()
    }
}
