package formatting

import android.widget.TextView

/** Shows a whole number as it is. */
fun TextView.setValue(value: Int) {
    text = value.toString()
}
