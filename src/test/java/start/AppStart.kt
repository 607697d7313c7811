package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendStub
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import testsupport.signIn

/**
 * The README start command (`mvn -B test -Dtest=AppStart`): starts the app as a device would.
 * The backend stand-in listens on 127.0.0.1:18080; Robolectric creates the manifest's application
 * and runs its onCreate; then the manifest's launcher activity starts, and every activity the app
 * starts after it, in turn. Each screen's name is printed and what it shows is saved as a PNG
 * under target/start-screens/ (Robolectric's native graphics). A screen whose class is not built yet
 * (compile-excludes.txt) ends the start with its name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val screensDir = File("target/start-screens").apply { mkdirs() }

    @Test
    fun start() {
        BackendStub.start()
        println("start: backend stand-in on ${BackendStub.HOST}:${BackendStub.PORT}")
        println("start: application ${app.javaClass.name} (onCreate done)")
        run("")
    }

    /** The same start for a member signed in with Riverside selected: the splash opens the home's facility area (on a taller phone). */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun startSignedIn() {
        BackendStub.start()
        BackendStub.reset()
        signIn("maria.silva@example.org", "Secret123")
        FacilityStorage(app).setSelectedFacility(FacilityPublicProfile("f0a1c3e2-0001-4b7e-9d1a-000000000001", "Riverside Fitness Club"), null)
        println("start: signed in as maria.silva@example.org with Riverside Fitness Club selected")
        run("signed-in-")
    }

    private fun run(prefix: String) {

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        checkNotNull(intent) { "the manifest names no launcher activity" }
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            screen++
            val name = checkNotNull(intent.component) { "intent without a component: $intent" }.className
            if (!isBuilt(name)) {
                println("start: screen $screen $name is not built (see compile-excludes.txt); the start stops here")
                return
            }
            val activity = launch(intent)
            println("start: screen $screen ${activity.javaClass.name}${fragmentsOf(activity)}")
            saveScreen(activity, prefix + "%02d".format(screen))
            intent = nextStarted(activity)
        }
        println("start: ${if (intent == null) "no further screen opened" else "stopped after $MAX_SCREENS screens"}")
    }

    private fun isBuilt(className: String): Boolean =
        try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            false
        }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller: ActivityController<Activity> = Robolectric.buildActivity(type, intent).setup()
        settle()
        return controller.get()
    }

    /** Runs the main looper until the app's background work has posted its results. */
    private fun settle() {
        repeat(SETTLE_ROUNDS) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(SETTLE_STEP_MS)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first activity the app started after this screen, from the screen or from the application
     * context: on a device that one covers the screen and stops it (Robolectric hands them out
     * newest first).
     */
    private fun nextStarted(activity: Activity): Intent? {
        var first: Intent? = null
        while (true) first = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
        return first
    }

    private fun fragmentsOf(activity: Activity): String {
        if (activity !is FragmentActivity) return ""
        val shown = activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass.simpleName }
        return if (shown.isEmpty()) "" else " showing $shown"
    }

    private fun saveScreen(activity: Activity, screen: String) {
        val view: View = activity.window.decorView
        if (view.width == 0 || view.height == 0) {
            val metrics = activity.resources.displayMetrics
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(screensDir, "%s-%s.png".format(screen, activity.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: saved ${file.path}")
    }

    private companion object {
        const val MAX_SCREENS = 10
        const val SETTLE_ROUNDS = 20
        const val SETTLE_STEP_MS = 100L
    }
}
