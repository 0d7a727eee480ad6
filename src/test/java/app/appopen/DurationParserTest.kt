package app.appopen

import org.junit.Assert.assertEquals
import org.junit.Test

/** The paywalls show a trial's length in days from the billing period Google Play reports. */
class DurationParserTest {

    @Test
    fun trialPeriodsBecomeDays() {
        assertEquals(3, DurationParser.parseDays("P3D"))
        assertEquals(7, DurationParser.parseDays("P1W"))
        assertEquals(365 + 14 + 3, DurationParser.parseDays("P1Y2W3D"))
        // months and anything not starting with P count for nothing
        assertEquals(0, DurationParser.parseDays("P1M"))
        assertEquals(0, DurationParser.parseDays("3D"))
    }
}
