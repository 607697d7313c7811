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
}

/** The address with surrounding blanks cut and inner spaces escaped, ready to be requested. */
fun String.sanitize(): String = trim().replace(" ", "%20")
/** Whether the text is an e-mail address (Android's address pattern). */
fun String.isValidEmail(): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()
