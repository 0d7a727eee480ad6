package app.appopen

import java.util.regex.Pattern

object DurationParser {
    /**
     * Parse the given [String][kotlin.String] and find days.
     *
     * @param duration ISO 8601 duration String
     * @return Days in the duration String.
     */
    fun parseDays(duration: String): Int {
        var days: Int = 0
        // Only Y, W and D at the start are read. A year counts as 365 days, and months and time
        // parts are ignored. For example, "P1Y2W3D" gives 365 + 14 + 3 = 382.
        val p = Pattern.compile("^P((\\d+)Y)?((\\d+)W)?((\\d+)D)?")
        val m = p.matcher(duration)
        // The ^ anchor lets this match only once. Input without a leading P returns 0, and digit
        // runs too large for an Int throw NumberFormatException.
        while (m != null && m.find()) {
            if (m.group(1) != null) {
                m.group(2)?.let { days += 365 * Integer.valueOf(it) }
            }
            if (m.group(3) != null) {
                m.group(4)?.let { days += 7 * Integer.valueOf(it) }
            }
            if (m.group(5) != null) {
                m.group(6)?.let { days += Integer.valueOf(it) }
            }
        }
        return days
    }
}
