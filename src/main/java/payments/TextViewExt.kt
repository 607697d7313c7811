/*
 * Sets or clears only the strike-through paint flag, keeping the other flags.
 */
package payments

import android.graphics.Paint
import android.widget.TextView

fun TextView.setStrikeThrough(boolean: Boolean) {
    paintFlags =
        if (boolean) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}
