// Stand-in for the camera QR-code scanner fragment (camera preview, torch and barcode decoding
// run on the device's camera, which this build does not have). It holds whether the camera is
// running; no preview is shown and no code is ever decoded, and the torch stays off.
package scanner

import androidx.fragment.app.Fragment

class CameraFragment : Fragment() {

    private var running = false

    fun startCamera() {
        running = true
    }

    fun stopCamera() {
        running = false
    }

    /** The torch is never switched on without a camera. */
    fun isFlashOn(): Boolean = false
}
