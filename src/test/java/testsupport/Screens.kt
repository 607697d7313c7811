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

/** Starts the activity [intent] names, set up and visible. */
fun launch(intent: Intent): Activity {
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
