// Stand-in for the camera QR-code scanner fragment (camera preview, torch and barcode decoding
// run on the device's camera, which this build does not have). It holds whether the camera is
// running; no preview is shown and the torch stays off. A code is decoded only when one is held in
// front of it through present(), and only while the camera runs.
package scanner

import androidx.fragment.app.Fragment

class CameraFragment : Fragment() {

    private var running = false

    private var onCodeDecoded: ((String) -> Unit)? = null

    fun startCamera() {
        running = true
    }

    fun stopCamera() {
        running = false
    }

    /** The torch is never switched on without a camera. */
    fun isFlashOn(): Boolean = false

    /** The host is told each code the camera decodes. */
    fun setOnCodeDecoded(listener: (String) -> Unit) {
        onCodeDecoded = listener
    }

    /** A code held in front of the camera: decoded and reported while the camera runs. */
    fun present(code: String) {
        if (running) onCodeDecoded?.invoke(code)
    }
}
