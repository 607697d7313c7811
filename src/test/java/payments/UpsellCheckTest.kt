package payments

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.AlsalorCheckBinding
import backend.BackendStub
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.v2.features.alsalor.AlsalorCheckBottomSheetDialogFragment
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.remote.PaymentsService
import resource.ApiError
import resource.ApiSuccess
import retrofit2.HttpException

/**
 * The upsell check before booking a paid class, against the pay service stand-in: an unpaid
 * member is refused (403, the app offers the products); once the member holds a class pack, the
 * permission asks to confirm spending a credit of that purchase, and the check sheet shows the
 * pack as a credit purchase and answers "next step" only when the member confirms.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellCheckTest {

    private val context = RuntimeEnvironment.getApplication()
    private val facility = "f0a1c3e2-0001-4b7e-9d1a-000000000001"
    private val spinning = "e0c1a550-0001-4000-9000-000000000001"
    private val classPack = "9a7d0000-0001-4000-c000-000000000001"

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        val manager = AccountManager.get(context)
        // Accounts from earlier tests are removed first, so the account added next is the only one
        // of this type.
        manager.getAccountsByType(context.packageName).forEach { manager.removeAccountExplicitly(it) }
        manager.addAccountExplicitly(Account("maria.silva@example.org", context.packageName), null, null)
    }

    /**
     * A new service is built on each call, and runBlocking waits for the suspend call, so the test
     * reads each answer directly.
     */
    private fun permission() = runBlocking {
        PaymentsService(facility, context, SdkVersionConfig)
            .hasPermission(ExecutionMode.InFacility, "spinning", spinning, EntityType.Class, null)
    }

    @Test
    fun anUnpaidMemberIsRefusedAndAClassPackAsksToSpendACredit() {
        BackendStub.state.classEvent(spinning)!!.paid = true
        val unpaid = permission()
        assertTrue("expected a refusal, got $unpaid", unpaid is ApiError)
        // The cast chain expects the error to wrap an HttpException; any other failure type ends
        // the test with a ClassCastException.
        assertEquals(403, ((unpaid as ApiError).throwable as HttpException).code())

        val maria = BackendStub.state.userByEmail("maria.silva@example.org")!!
        val purchase = BackendStub.state.pay.grant(maria, classPack)
        val paid = permission()
        assertTrue("expected the permission, got $paid", paid is ApiSuccess)
        val info = (paid as ApiSuccess).data.data!!
        // The answer is not an outright allow. It carries the purchase whose credit the member
        // must confirm spending.
        assertFalse(info.allowed!!)
        assertEquals(purchase.id, info.purchaseId)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: String? = null
        // Both keys write to the same variable, so result ends up holding the key of the last
        // result delivered. Tying the listeners to the activity means they fire only while it is
        // started.
        listOf(AlsalorCheckBottomSheetDialogFragment.RESULT_CANCEL, AlsalorCheckBottomSheetDialogFragment.RESULT_ACTION_KEY_NEXT_STEP).forEach { key ->
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, _ -> result = k }
        }
        val sheet = AlsalorCheckBottomSheetDialogFragment.newInstance(
            AlsalorCheckBottomSheetDialogFragment.BundleInfo(info.purchaseId!!, 10, "Book")
        )
        sheet.show(activity.supportFragmentManager, "AlsalorCheckBottomSheetDialogFragment")
        // Idling runs the pending show transaction, so requireView below has a view.
        shadowOf(Looper.getMainLooper()).idle()
        val binding = AlsalorCheckBinding.bind(sheet.requireView())
        // Polls for up to 100 rounds of 50 ms, about five seconds, until the title arrives. The
        // loop never fails on its own: if the title stays empty, the assertions below fail
        // instead.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.creditInfoContainerBlock.titleView.text.isNotEmpty()) break
            Thread.sleep(50)
        }

        assertEquals(context.getString(R.string.payment_section_credit_title), binding.alsalorCheckTitle.text.toString())
        assertEquals(View.VISIBLE, binding.creditInfoContainerBlock.root.visibility)
        assertEquals(View.GONE, binding.subscriptionInfoContainerBlock.root.visibility)
        assertEquals("10 class pack", binding.creditInfoContainerBlock.titleView.text.toString())
        assertEquals("/10", binding.creditInfoContainerBlock.stepTotFractionLabel.text.toString())

        binding.btnNextStep.performClick()
        // Idling delivers the fragment result to the listener registered above.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AlsalorCheckBottomSheetDialogFragment.RESULT_ACTION_KEY_NEXT_STEP, result)
    }
}
