package utils

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import java.text.DateFormat
import java.util.concurrent.TimeUnit

/** A challenge's dates as text. */
object ChallengeTextUtils {

    /** How long the challenge runs, in days ("31 days"); empty without a challenge. */
    fun formatPeriod(challenge: Challenge?): String {
        challenge ?: return ""
        val days = TimeUnit.MILLISECONDS.toDays(challenge.endDate.time - challenge.startDate.time) + 1
        return "$days days"
    }

    /** Its first and last day in the device's date format ("12/1/26 - 12/31/26"); empty without a challenge. */
    fun formatDates(challenge: Challenge?): String {
        challenge ?: return ""
        val format = DateFormat.getDateInstance(DateFormat.SHORT)
        return format.format(challenge.startDate) + " - " + format.format(challenge.endDate)
    }
}
