/*
 * Clears the given EditText on click, but only when the Editable captured at construction is
 * non-null and non-empty.
 */
package ui.extensions2

import android.text.Editable
import android.view.View
import android.widget.EditText

internal class ClearTextOnClickListener(private val editable: Editable?, private val editText: EditText) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        if (!editable.isNullOrEmpty()) {
            editText.setText("")
        }
    }
}
