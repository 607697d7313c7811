package testsupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.account.AccountStore
import app.login.LoginService
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import resource.Resource

/** What the screen tests share: signing in against the stand-in, waiting on the main looper, reading a screen. */

/** Signs in through the app's login repository against the stand-in; the user's id. */
fun signIn(email: String, password: String): String {
    val app = RuntimeEnvironment.getApplication()
    val login = LoginRepository(app, AccountStore(app), LoginService(app)).login(email, password, false)
    assertEquals(Status.SUCCESS, await(login).status)
    return AccountStore(app).getUserId()!!
}

/** The first result of [data] that is no longer loading. */
fun <T> await(data: LiveData<Resource<T>>): Resource<T> {
    var last: Resource<T>? = null
    data.observeForever { last = it }
    return waitFor { last?.takeIf { it.status != Status.LOADING } }
}

/** Starts the activity [intent] names, set up and visible; like a phone, only one the manifest declares. */
fun launch(intent: Intent): Activity {
    RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().visible().get()
}

/** Runs the main looper until [value] gives something, for up to 30 s (a loaded build machine is slow). */
fun <T> waitFor(value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("nothing within 30 s")
}

/** The texts of the shown text views under [view], laid out on a phone-sized screen. */
fun texts(view: View): List<String> {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 1920)
    fun collect(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { collect(v.getChildAt(it)) }
        else -> emptyList()
    }
    return collect(view)
}

/**
 * Taps [word] as a finger does: finds the shown view under [root] (an activity's or a dialog's
 * window) whose text, description, hint or field label is [word], scrolls it into the window as a person would,
 * checks that what handles the tap (it or the row holding it) is big enough for a finger, and
 * touches the middle of the word.
 */
fun tap(root: View, word: String) {
    // Lays the window out at its own size again: texts() may have left it laid out on a larger screen.
    root.requestLayout()
    shadowOf(Looper.getMainLooper()).idle()
    fun says(v: View) = (v as? TextView)?.let { it.text.toString() == word || (it.text.isEmpty() && it.hint?.toString() == word) } == true ||
        v.contentDescription?.toString() == word ||
        (v is android.widget.EditText && (v.parent?.parent as? com.google.android.material.textfield.TextInputLayout)?.hint?.toString() == word)
    fun find(v: View): List<View> = when {
        !v.isShown -> emptyList()
        says(v) -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
        else -> emptyList()
    }
    fun handler(v: View): View? = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }
    val found = find(root)
    val target = found.firstOrNull { handler(it) != null } ?: found.firstOrNull() ?: throw AssertionError("\"$word\" is not shown: ${texts(root)}")
    target.requestRectangleOnScreen(android.graphics.Rect(0, 0, target.width, target.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val handler = handler(target)
    val min = 40 * target.resources.displayMetrics.density
    assertTrue("\"$word\" is in no clickable view", handler != null)
    assertTrue("\"$word\"'s control is ${handler!!.width}x${handler.height} px", handler.width >= min && handler.height >= min)
    val at = IntArray(2).also { target.getLocationInWindow(it) }
    val x = at[0] + target.width / 2f
    val y = at[1] + target.height / 2f
    assertTrue("\"$word\" at $x,$y lies outside the window", x in 0f..root.width.toFloat() && y in 0f..root.height.toFloat())
    val time = android.os.SystemClock.uptimeMillis()
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    // A list's row answers once its pressed state has shown.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
}

/** Taps [word] on [activity]'s screen. */
fun tap(activity: Activity, word: String) = tap(activity.window.decorView, word)
