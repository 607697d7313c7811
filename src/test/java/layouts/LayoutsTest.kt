package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import backend.BackendStub
import org.junit.After
import org.junit.Before
import testsupport.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The app's layouts (src/main/res/layout) as the app inflates them, with its theme: each view
 * binding inflates its layout (every view it looks up is there, of the type it takes it as), and
 * each control clickable as inflated shows, on a phone-wide screen, big enough for a finger and
 * with a word (its text, hint or description, or a text inside it).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val activity = controller.get()

    /** The layouts inflate as the signed-in app shows them, against the backend stand-in. */
    @Before
    fun setUp() {
        BackendStub.start()
        BackendStub.reset()
        signIn("maria.silva@example.org", "Secret123")
    }

    /** The fragments and views the layouts started end with the activity, before the next test's screens. */
    @After
    fun tearDown() {
        controller.pause().stop().destroy()
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val classes = File("target/classes")
        val failures = classes.walk().filter { it.name.endsWith("Binding.class") }.mapNotNull { file ->
            val name = file.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.')
            val inflate = runCatching {
                Class.forName(name).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            }.getOrNull() ?: return@mapNotNull null
            runCatching { inflate.invoke(null, activity.layoutInflater, FrameLayout(activity), false) }
                .exceptionOrNull()?.let { "$name: ${it.cause ?: it}" }
        }.toList()
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    @Test
    fun everyControlHasASizeAndAWord() {
        val density = activity.resources.displayMetrics.density
        val failures = File("src/main/res/layout").listFiles()!!.sorted().flatMap { file ->
            val name = file.name.removeSuffix(".xml")
            val declared = Regex("@\\+id/(\\w+)").findAll(file.readText()).map { it.groupValues[1] }.toSet()
            val root = FrameLayout(activity)
            runCatching { activity.layoutInflater.inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), root, true) }
                .onFailure { error ->
                    // A view class of a part the build leaves out (compile-excludes.txt) can't be inflated.
                    if (generateSequence(error) { it.cause }.none { it is ClassNotFoundException }) return@flatMap listOf("$name: ${error.cause ?: error}")
                    return@flatMap emptyList()
                }
            // A phone-wide screen at most 640 dp high: a column that doesn't scroll squeezes what lies below.
            root.measure(View.MeasureSpec.makeMeasureSpec((360 * density).toInt(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((640 * density).toInt(), View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            controls(root).filter { activity.resources.getResourceEntryName(it.id) in declared }.mapNotNull { view ->
                val what = "$name: ${view.javaClass.simpleName} ${view.resources.getResourceEntryName(view.id)}"
                when {
                    view.width < 40 * density || view.height < 40 * density -> "$what is ${view.width}x${view.height} px"
                    word(view).isBlank() -> "$what has no word"
                    else -> null
                }
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /** The shown views of the layout (those with an id) that a tap reaches as inflated. */
    private fun controls(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.isClickable && view.id != View.NO_ID && view.resources.getResourcePackageName(view.id) == activity.packageName -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { controls(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun word(view: View): String {
        val own = listOfNotNull((view as? TextView)?.text, (view as? TextView)?.hint, view.contentDescription,
            (view.parent?.parent as? TextInputLayout)?.hint).joinToString("")
        return if (own.isNotBlank() || view !is ViewGroup) own else (0 until view.childCount).joinToString("") { word(view.getChildAt(it)) }
    }
}
