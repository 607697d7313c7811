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
 * each control clickable as inflated, or made clickable by the code using the layout (shown as the
 * code shows it once its data is there), shows, on a phone-wide screen, big enough for a finger and
 * with a word (its text, hint, a text inside it, the text the code gives it, or a description that its
 * worded art shows), and
 * no text inside a control catches the tap meant for the control. A list's row that the code makes
 * clickable as a whole is checked the same way. No view the code looks up lies below the screen
 * outside a view that scrolls.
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
            val root = inflated(name).getOrElse { error ->
                // A view class of a part the build leaves out (compile-excludes.txt) can't be inflated.
                if (generateSequence(error) { it.cause }.none { it is ClassNotFoundException }) return@flatMap listOf("$name: ${error.cause ?: error}")
                return@flatMap emptyList()
            }
            // The views the code makes clickable show (as the code shows them once their data is there).
            val users = users(name)
            val clickedInCode = users.flatMap { it.clicked }.toSet()
            val textedInCode = users.flatMap { it.texted }.toSet()
            val clicked = mutableListOf<View>()
            fun showClicked(view: View) {
                if (view.id != View.NO_ID && view.resources.getResourcePackageName(view.id) == activity.packageName &&
                    camel(view.resources.getResourceEntryName(view.id)) in clickedInCode) {
                    clicked += view
                    generateSequence(view) { it.parent as? View }.forEach { it.visibility = View.VISIBLE }
                }
                if (view is ViewGroup) (0 until view.childCount).forEach { showClicked(view.getChildAt(it)) }
            }
            showClicked(root)
            // A list's row (not a screen, nor a list) that the code makes clickable as a whole (its holder's itemView, its binding's root).
            val row = root.getChildAt(0).takeIf { users.any { it.rowClicked } && !name.matches(Regex("(activity|fragment|dialog)_.*|.*_list")) }
            layOutOnPhone(root)
            ((controls(root) + clicked).distinct().filter { activity.resources.getResourceEntryName(it.id) in declared } + listOfNotNull(row)).mapNotNull { view ->
                val what = "$name: ${view.javaClass.simpleName} ${if (view === row) "(the row)" else view.resources.getResourceEntryName(view.id)}"
                when {
                    view.width < 40 * density || view.height < 40 * density -> "$what is ${view.width}x${view.height} px"
                    word(view).isBlank() && (view !in clicked + listOfNotNull(row) || !holdsText(view) && (view === row || camel(view.resources.getResourceEntryName(view.id)) !in textedInCode)) ->
                        "$what has no word"
                    view is ViewGroup && eaters(view, clickedInCode).isNotEmpty() -> "$what: ${eaters(view, clickedInCode).joinToString { it.resources.getResourceEntryName(it.id) }} take its taps"
                    else -> null
                }
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /** A screen doesn't push what the code shows off a phone's screen: a view the code looks up lies within it, or in a view that scrolls. */
    @Test
    fun noViewLiesBelowTheScreen() {
        val density = activity.resources.displayMetrics.density
        val screen = (PHONE_HEIGHT_DP * density).toInt()
        val scrolling = listOf(android.widget.ScrollView::class.java, androidx.core.widget.NestedScrollView::class.java, android.widget.HorizontalScrollView::class.java,
            androidx.recyclerview.widget.RecyclerView::class.java, android.widget.AbsListView::class.java, androidx.viewpager.widget.ViewPager::class.java)
        val failures = File("src/main/res/layout").listFiles()!!.sorted().flatMap { file ->
            val name = file.name.removeSuffix(".xml")
            val root = inflated(name).getOrElse { return@flatMap emptyList() }
            layOutOnPhone(root)
            fun below(view: View, parentTop: Int): List<String> {
                if (view.visibility != View.VISIBLE) return emptyList()
                val top = parentTop + view.top
                val own = listOfNotNull(view.takeIf {
                    it.id != View.NO_ID && it.resources.getResourcePackageName(it.id) == activity.packageName &&
                        (top >= screen || top >= root.height && it.height > 0)
                }?.let { "$name: ${it.resources.getResourceEntryName(it.id)} lies at ${(top / density).toInt()} dp, below the screen" })
                return if (view !is ViewGroup || scrolling.any { it.isInstance(view) }) own
                else own + (0 until view.childCount).flatMap { below(view.getChildAt(it), top) }
            }
            below(root.getChildAt(0), 0)
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }

    /** The layout [name] inflated into a frame, as the app inflates it. */
    private fun inflated(name: String): Result<FrameLayout> = FrameLayout(activity).let { root ->
        runCatching { activity.layoutInflater.inflate(activity.resources.getIdentifier(name, "layout", activity.packageName), root, true); root }
    }

    /** Lays [root] out on a phone-wide screen at most [PHONE_HEIGHT_DP] high: a column that doesn't scroll squeezes what lies below. */
    private fun layOutOnPhone(root: View) {
        val density = activity.resources.displayMetrics.density
        root.measure(View.MeasureSpec.makeMeasureSpec((360 * density).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((PHONE_HEIGHT_DP * density).toInt(), View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    /** A file of the app's code: the bindings and layouts it names, the views (as a binding names them) it sets a click listener or a text on. */
    private class Source(val name: String, text: String) {
        val names = Regex("""\w+Binding\b|R\.layout\.\w+""").findAll(text).map { it.value }.toSet()
        /** A property or local that holds a looked-up view, by the view's id: val closeIcon: ImageView = itemView.findViewById(R.id.close_icon). */
        private val held = Regex("""va[lr] (\w+)\s*(:\s*[\w.<>?]+)?\s*=\s*[\w.?]*findViewById(<[\w.]+>)?\(R\.id\.(\w+)\)""").findAll(text)
            .associate { it.groupValues[1] to it.groupValues[4] }
        val clicked = names(text, """\.setOnClickListener""")
        val texted = names(text, """\.(text\s*=|set\w*Text\b)""")
        val rowClicked = Regex("""\b(itemView|root)\??\.setOnClickListener""").containsMatchIn(text)

        private fun names(text: String, call: String) =
            Regex("""(\w+)\)?\??\s*$call""").findAll(text).map { camel(held[it.groupValues[1]] ?: it.groupValues[1]) }.toSet()
    }

    private val sources = File("src/main/java").walk().filter { it.isFile }.map { Source(it.nameWithoutExtension, it.readText()) }.toList()

    /** The code using [layout] (through R.layout or its binding). */
    private fun users(layout: String): List<Source> {
        val bindings = sources.filter { it.name.endsWith("Binding") && "R.layout.$layout" in it.names }.map { it.name } + (camel("_$layout") + "Binding")
        return sources.filter { source -> "R.layout.$layout" in source.names || bindings.any { it in source.names } }
    }

    private companion object {
        const val PHONE_HEIGHT_DP = 640
        fun camel(name: String) = name.replace(Regex("_(\\w)")) { it.groupValues[1].uppercase() }
    }

    /** Text views inside a control that catch a tap themselves though the code gives them none. */
    private fun eaters(view: ViewGroup, clickedInCode: Set<String>): List<View> = (0 until view.childCount).map { view.getChildAt(it) }.flatMap { child ->
        when {
            child.visibility != View.VISIBLE -> emptyList()
            child is TextView && child !is android.widget.Button && child !is android.widget.EditText && child.isClickable &&
                (child.id == View.NO_ID || camel(child.resources.getResourceEntryName(child.id)) !in clickedInCode) -> listOf(child)
            child is ViewGroup && !child.isClickable -> eaters(child, clickedInCode)
            else -> emptyList()
        }
    }

    /** The shown views of the layout (those with an id) that a tap reaches as inflated. */
    private fun controls(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view.isClickable && view.id != View.NO_ID && view.resources.getResourcePackageName(view.id) == activity.packageName -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { controls(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A text view inside [view]: the code shows its data there. */
    private fun holdsText(view: View): Boolean = view is ViewGroup && (0 until view.childCount).map { view.getChildAt(it) }
        .any { it is TextView || holdsText(it) }

    private fun word(view: View): String {
        // An image control's description counts where its art shows the word (a worded placeholder PNG), not on a plain shape.
        val own = listOfNotNull((view as? TextView)?.text, (view as? TextView)?.hint,
            view.contentDescription.takeIf { view !is android.widget.ImageView || view.drawable is android.graphics.drawable.BitmapDrawable },
            (view.parent?.parent as? TextInputLayout)?.hint).joinToString("")
        return if (own.isNotBlank() || view !is ViewGroup) own else (0 until view.childCount).joinToString("") { word(view.getChildAt(it)) }
    }
}
