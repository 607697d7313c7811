package payments

import android.app.Application
import com.solnotor.mywellness.payments.local.PaymentsStorage
import ke.Purchase2
import kotlinx.coroutines.runBlocking
import model.CreditPurchase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A purchase's screens read it back from the payments database: a stored purchase comes back by
 * its id, a renewal moves its expiry date, and an unknown id stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentsStorageTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aStoredPurchaseIsReadBackWithItsNewExpiry() = runBlocking {
        val storage = PaymentsStorage(app)
        storage.addOrUpdatePurchase(
            CreditPurchase("p1", Purchase2(expiresOn = "2026-01-31T00:00:00Z", quantity = 10))
        )

        storage.updatePurchase("p1", "2026-02-28T00:00:00Z")
        storage.updatePurchase("unknown", "2026-02-28T00:00:00Z")

        val read = PaymentsStorage(app).getPurchase("p1")
        assertEquals("2026-02-28T00:00:00Z", read?.purchaseInfo?.expiresOn)
        assertEquals(10, read?.purchaseInfo?.quantity)
        assertNull(storage.getPurchase("unknown"))
    }
}
