package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import com.solnotor.mywellness.mare.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A data-bound list row as a results screen inflates it: the binding's inflate goes through
 * DataBindingUtil and the app's DataBinderMapperImpl to the layout's implementation, which reads
 * the layout's tags and shows each set value in its own view.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingPathTest {

    @Test
    fun propertyRowShowsNameValueAndUnitInTheirViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

        val binding = ListitemResultsWorkoutPropertyBinding.inflate(LayoutInflater.from(context), null, false)
        assertTrue(binding is TextPairBindingImpl)

        binding.setName("Distance")
        binding.setValue("5.2")
        binding.setUnit("km")
        binding.executePendingBindings()

        val root = binding.getRoot()
        assertEquals("Distance", root.findViewById<TextView>(R.id.text_heading).text.toString())
        assertEquals("5.2", root.findViewById<TextView>(R.id.text_primary).text.toString())
        assertEquals("km", root.findViewById<TextView>(R.id.text_secondary).text.toString())
        // the separator is bound by its id, not by a tag, into the base class's field
        assertEquals(root.findViewById<android.view.View>(R.id.separator), binding.root)

        binding.setUnit("mi")
        binding.executePendingBindings()
        assertEquals("mi", root.findViewById<TextView>(R.id.text_secondary).text.toString())
        assertEquals("Distance", root.findViewById<TextView>(R.id.text_heading).text.toString())
    }
}
