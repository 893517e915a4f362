/*
 * Turns a Date into a yyyy-MM-dd string, building a fresh English-locale SimpleDateFormat on every
 * call.
 */
package a_plugin

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IsoDateFormatter {
    companion object {
        @JvmField
        val locale: Locale = Locale.ENGLISH

        @JvmStatic
        fun formatDate(date: Date): String {
            return SimpleDateFormat("yyyy-MM-dd", locale).format(date)
        }
    }
}
