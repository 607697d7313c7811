// Stand-in for the camera scanner's viewfinder overlay (the frame drawn over the camera
// preview). Without a camera there is no preview to draw on; it only holds whether the overlay
// is meant to be shown.
package scanner

import androidx.fragment.app.Fragment

class OverlayFragment : Fragment() {

    private var overlayShown = false

    fun showOverlay() {
        overlayShown = true
    }

    fun hideOverlay() {
        overlayShown = false
    }
}
