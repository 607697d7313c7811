package util

import java.util.concurrent.TimeUnit

object TimeFormatter {
    /**
     * A duration as its largest units, at most [units] of them from the first non-zero one:
     * 5_400_000 ms with 2 units is "1h 30m", 725_000 ms is "12m 5s", 0 is "0s".
     */
    @JvmStatic
    fun formatDuration(durationMs: Long, units: Int): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationMs)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs) % 60
        val parts = listOf(hours to "h", minutes to "m", seconds to "s")
            .dropWhile { it.first == 0L }
            .take(units)
        if (parts.isEmpty()) return "0s"
        return parts.joinToString(" ") { "${it.first}${it.second}" }
    }
}
