/*
 * Callback the adapter uses to report which measure row was tapped.
 */
package bodycomposition2

import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric

interface OnMeasureClickListener {
    fun onMeasureClicked(biometric: Biometric)
}
