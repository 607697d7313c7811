package ui.extensions2

import android.util.Patterns
import java.text.NumberFormat
import java.util.Locale

object StringUtils {

    /** [value] written with at least [minDigits] and at most [maxDigits] digits: pad(7, 2, 2) is "07". */
    fun pad(value: Int, minDigits: Int, maxDigits: Int): String = NumberFormat.getIntegerInstance(Locale.US).apply {
        isGroupingUsed = false
        minimumIntegerDigits = minDigits
        maximumIntegerDigits = maxDigits
    }.format(value)

    /** Whether [email] has the form of an e-mail address. */
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** The longest text one chat message carries. */
    private const val MAX_MESSAGE_LENGTH = 2000

    /** Adds [rest] of [text] to [parts] in pieces of at most the longest message, cut between words where it can. */
    fun splitText(text: String, rest: String, parts: MutableList<String>) {
        if (rest.length <= MAX_MESSAGE_LENGTH) {
            if (rest.isNotBlank()) parts.add(rest)
            return
        }
        val cut = rest.lastIndexOf(' ', MAX_MESSAGE_LENGTH).takeIf { it > 0 } ?: MAX_MESSAGE_LENGTH
        parts.add(rest.substring(0, cut))
        splitText(text, rest.substring(cut), parts)
    }

    /** The width and height of the picture in [file], null when it is no picture. */
    fun getImageSize(file: java.io.File): Pair<Int, Int>? {
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(file.path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
    }
}

/** The address with surrounding blanks cut and inner spaces escaped, ready to be requested. */
fun String.sanitize(): String = trim().replace(" ", "%20")
/** Whether the text is an e-mail address (Android's address pattern). */
fun String.isValidEmail(): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
