/*
 * Converts between LocalDate and yyyy-MM-dd text through one shared English-locale formatter.
 * parseDate throws DateTimeParseException on text not matching the pattern.
 */
package a_plugin

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

internal class DateFormats {
    companion object {
        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)

        fun parseDate(date: String): LocalDate {
            return LocalDate.parse(date, dateFormatter)
        }

        fun formatDate(date: LocalDate): String {
            return date.format(dateFormatter)
        }
    }
}
