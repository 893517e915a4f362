/*
 * Checks that a full timestamp and a plain date both give UTC midnight of their day, that
 * milliseconds format as a US date, and that other text gives null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.common.time

import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils.toCalendarMilliseconds
import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils.toCalendarUiDateString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

// Dates the user picks are kept as UTC midnight, so they show the same day in every time zone.
@RunWith(RobolectricTestRunner::class)
class CalendarDateTimeUtilsTest {

    @Test
    fun anInstantAndAPlainDateGiveTheSameUtcMidnight() {
        // 22:13:20 UTC on 14 November 2023 drops to 1699920000000, midnight of that day, which is
        // 80,000,000 ms earlier.
        assertEquals(1699920000000L, "2023-11-14T22:13:20Z".toCalendarMilliseconds())
        assertEquals(1699920000000L, "2023-11-14".toCalendarMilliseconds())
        // 1700000000000 is 22:13:20 UTC on 14 November 2023, so the formatted day matches the
        // midnight above.
        assertEquals("Nov 14, 2023", 1700000000000L.toCalendarUiDateString(Locale.US))
    }

    @Test
    fun textThatIsNoDateGivesNull() {
        // Text that parses as neither form yields null instead of throwing.
        assertNull("yesterday".toCalendarMilliseconds())
    }
}
