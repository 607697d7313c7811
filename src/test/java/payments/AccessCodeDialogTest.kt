/*
 * Signs the test member in through LoginRepository and waits until the login leaves LOADING. It
 * then selects the facility through AnalyticsTracker and shows AlsaFenDialog for that facility in
 * a bare AppCompatActivity. Once the sheet's QR view holds a visible bitmap, the test decodes it
 * with ZXing and compares the text with the code the stub keeps for that member at that facility.
 */
package payments

import android.graphics.drawable.BitmapDrawable
import testsupport.waitFor
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import alsafen.AlsaFenDialog
import analytics.AnalyticsTracker
import app.account.AccountStore
import app.login.LoginService
import backend.BackendStub
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resource.Resource

/**
 * The entrance access code sheet of the selected facility, against the backend stand-in:
 * the QR code it draws holds the member's code there.
 */
@RunWith(RobolectricTestRunner::class)
class AccessCodeDialogTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // start and then reset before every test, so the stub's state is the one reset gives.
        BackendStub.start()
        BackendStub.reset()
    }

    @Test
    fun theSheetShowsTheMembersCodeAsQr() {
        // Holds the latest login emission; the observer fills it as LiveData delivers values.
        var login: Resource<*>? = null
        LoginRepository(app, AccountStore(app), LoginService(app)).login("maria.silva@example.org", "Secret123", false)
            .observeForever { login = it }
        // The block stays null until the login status is no longer LOADING; SUCCESS is not
        // asserted here.
        waitFor { login?.takeIf { it.status != Status.LOADING } }
        // The facility is selected before the sheet is shown.
        AnalyticsTracker.setFacility("Riverside Fitness Club", RIVERSIDE)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val sheet = AlsaFenDialog.newInstance("Entrance", "Show this code at the door", RIVERSIDE)
        sheet.show(host.supportFragmentManager, "AlsaFenDialog")
        // Waits until the image view exists and holds a BitmapDrawable while VISIBLE; until then
        // the block yields null.
        val qr = waitFor { sheet.view?.findViewById<ImageView>(R.id.qrCodeView)?.takeIf { it.drawable is BitmapDrawable && it.visibility == View.VISIBLE } }

        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // One ARGB int per pixel, read row by row with a stride equal to the bitmap's width.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // RGBLuminanceSource turns the pixels into luminance, and HybridBinarizer thresholds it.
        // QRCodeReader then throws if it finds no code, which fails the test.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        // The expected text is the stub member's barcode stored under this facility's id.
        assertEquals(maria.barcodes[RIVERSIDE], text)
    }

    private companion object {
        /**
         * Facility id as seeded in the backend stub; it keys both the sheet and the expected
         * barcode.
         */
        const val RIVERSIDE = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    }
}
