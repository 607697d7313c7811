/*
 * Shows one text view in a horizontal row; setContent passes its text straight to that view.
 */
package com.solnotor.mywellness.support.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView

/** A row of information: the content text it is given. */
open class InfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val contentText = MyWellnessTextView(context)

    init {
        orientation = HORIZONTAL
        // Both sizes wrap the content, so the text takes only the room it needs in the row.
        addView(contentText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setContent(content: CharSequence?) {
        contentText.text = content
    }
}
