package coach

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.reflection.registry.InterfaceRegistry
import backend.BackendStub
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import backend.MessengerHub
import backend.MessengerRoutes
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import com.solnotor.mywellness.mare.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import api.ApiClient
import app.sync.UserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.SdkVersionConfig
import preferences.AppPreferences
import testsupport.await
import testsupport.launch
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import java.io.File

/** My Movement's coach tile, the coach list, the real-time chat with its coach (live messages, pictures) and the coach's push. */
@RunWith(RobolectricTestRunner::class)
class CoachScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val conversationId = "c0a7c4a7-0001-4000-8000-000000000001"
    private val anaId = "5a1f0000-0001-4000-8000-000000000001"
    private val riverside = "f0a1c3e2-0001-4b7e-9d1a-000000000001"

    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
    }

    /** Signs in and fetches the profile, as the start does (a push is handled once a profile is stored). */
    private fun signInWithProfile(): String = signIn("maria.silva@example.org", "Secret123").also {
        await(UserRepository(app, AppPreferences.getInstance(app), UserStorage(app), ApiClient(app, SdkVersionConfig)).getUserProfile(true))
    }

    private fun push(data: Map<String, Any>): Intent {
        assertTrue(OneSignal.receiveNotification(app, OSNotification("", "Bring water tomorrow", JSONObject(data))).awaitComplete(10_000))
        shadowOf(Looper.getMainLooper()).idle()
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Bring water tomorrow", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        return shadowOf(shown.contentIntent).savedIntents.last()
    }

    /** The coach push without a conversation opens the coach list; each coach shows the last message; a tap opens the chat. */
    @Test
    fun theCoachListShowsEachCoachsLastMessageAndOpensTheChat() {
        signInWithProfile()
        val list = Robolectric.buildActivity(CoachesActivity::class.java, push(mapOf("Topic" to "CoachRepliedToMessage"))).setup().visible().get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { texts(rows).takeIf { "Bruno Lima" in it } }
        val shown = texts(rows)
        assertTrue(shown.toString(), "Ana Costa" in shown && "Ana Costa: Of course, see you on Thursday" in shown)

        // Bruno has no conversation yet: tapping his name starts one and opens it.
        rows.findViewWithText("Bruno Lima").performClick()
        val chat = waitFor { shadowOf(list).nextStartedActivity }
        assertEquals(CoachChatActivity::class.java.name, chat.component!!.className)
        val started = MessengerRoutes.of(BackendStub.state).conversations.single { it.id == chat.getStringExtra("conversationId") }
        assertEquals(setOf("u5e40000-0001-4000-a000-000000000001", "5a1f0000-0002-4000-8000-000000000002"), started.participants.toSet())
    }

    /** My Movement's coach tile lists my coaches with each one's last message; a tap on a coach opens the chat. */
    @Test
    fun myMovementsCoachTileListsTheCoachesAndOpensTheChat() {
        signInWithProfile()
        InterfaceRegistry.clear()
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile(riverside, "Riverside Fitness Club"), null)
        AnalyticsTracker.setFacility("Riverside Fitness Club", riverside)
        val home = launch(HomeActivity.createIntent(app, HomeInterface.MY_MOVEMENT))
        waitFor { texts(home.window.decorView).takeIf { "Ana Costa: Of course, see you on Thursday" in it } }

        home.window.decorView.findViewWithText("Ana Costa").performClick()
        val chat = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(CoachChatActivity::class.java.name, chat.component!!.className)
        assertEquals(conversationId, chat.getStringExtra("conversationId"))
    }

    /** The push opens the chat with its history; the coach's reply arrives live, a text and a picture go out. */
    @Test
    fun theChatShowsHistoryReceivesLiveAndSendsTextAndPictures() {
        val userId = signInWithProfile()
        val tap = push(mapOf("Topic" to "CoachRepliedToMessage", "ConversationId" to conversationId))
        val chat = Robolectric.buildActivity(CoachChatActivity::class.java, tap).setup().visible().get()
        val list = chat.findViewById<RecyclerView>(R.id.chatRecyclerView)
        waitFor { texts(list).takeIf { "Of course, see you on Thursday" in it } }
        waitFor { MessengerHub.isConnected(userId).takeIf { it } }

        // The coach writes: the message reaches the open chat over the hub.
        MessengerRoutes.of(BackendStub.state).post(conversationId, anaId, "Bring water tomorrow")
        waitFor { texts(list).takeIf { "Bring water tomorrow" in it } }

        // A text typed and sent is kept by the messenger as the member's.
        chat.findViewById<TextView>(R.id.chatEditMessage).text = "Will do"
        chat.findViewById<View>(R.id.chatButtonSend).performClick()
        val messages = MessengerRoutes.of(BackendStub.state).conversations.single { it.id == conversationId }.messages
        waitFor { messages.lastOrNull()?.takeIf { it.text == "Will do" && it.authorId == userId } }

        // A picture from the gallery is uploaded and sent with its address.
        val picture = File(app.cacheDir, "water.png").apply { outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
            ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "gallery"; name = "Gallery" } })
        chat.findViewById<View>(R.id.chatButtonAdd).performClick()
        chat.findViewById<View>(R.id.layoutGallery).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val sent = waitFor { messages.lastOrNull()?.takeIf { it.attachments.isNotEmpty() } }
        val address = sent.attachments.single()["url"] as String
        assertTrue(MessengerRoutes.of(BackendStub.state).uploads[address]!!.contentEquals(picture.readBytes()))
    }

    /** The chat's toolbar opens the coach's page, whose row opens today's action plan; marking an action done counts it in the day's header. */
    @Test
    fun theCoachsPageOpensTheActionPlanWhereAnActionIsMarkedDone() {
        val userId = signInWithProfile()
        val chat = Robolectric.buildActivity(CoachChatActivity::class.java, CoachChatActivity.createIntent(app, conversationId, anaId)).setup().visible().get()
        val coach = chat.findViewById<TextView>(R.id.textName)
        waitFor { coach.text.toString().takeIf { it == "Ana Costa" } }
        coach.findViewWithText("Ana Costa").performClick()

        val page = launch(shadowOf(chat).nextStartedActivity)
        waitFor { texts(page.window.decorView).takeIf { "Trainer · Riverside Fitness Club" in it } }
        page.window.decorView.findViewWithText("Your action plan").performClick()

        val plan = launch(shadowOf(page).nextStartedActivity)
        // The row on the page shown (today's; the pager also keeps the days beside it, each listing the same actions).
        val name = waitFor {
            texts(plan.window.decorView) // lays the screen out at a phone's size, so the pages' rows exist
            (plan as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<app.coach.ui.ActionPlanDailyFragment>().firstOrNull { it.isResumed }?.view
                ?.let { page -> ArrayList<View>().apply { page.findViewsWithText(this, "Walk 30 minutes", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        }
        (name.parent.parent as View).findViewById<View>(R.id.actionplan_done).performClick()
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        waitFor { MessengerRoutes.of(BackendStub.state).actionsDone["$userId|a9c10000-0001-4000-8000-000000000001|$today"]?.takeIf { it == 1 } }
        // The header counts it; yesterday's tab, its day's word shown whole, shows that day's count.
        val header = plan.findViewById<TextView>(R.id.pts_day_value)
        waitFor { header.text.toString().takeIf { it == "1 action done" } }
        testsupport.tap(plan, java.text.SimpleDateFormat("EEE d", java.util.Locale.getDefault()).format(java.util.Date(System.currentTimeMillis() - 86_400_000)))
        assertEquals("0 actions done", waitFor { header.text.toString().takeIf { it != "1 action done" } })
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return generateSequence(found.first()) { it.parent as? View }.first { it.isClickable }
    }
}
