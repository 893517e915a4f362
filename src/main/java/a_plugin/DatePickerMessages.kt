package a_plugin

import java.util.Locale

/** Messages shown for a date entered in a date input field. */
class DatePickerMessages(
    val yearRange: IntRange,
    val dateValidator: SelectableDateRules,
    val dateStyle: DateInputFormat,
    val dateFormatter: DateFormatter,
    /** Message presented to the user to describe the date input format. */
    val invalidYearMessage: String,
    val outOfRangeMessage: String,
    val invalidDateMessage: String,
    val selectableDateMessage: String,
) {
    /**
     * Bounds in UTC milliseconds, checked against start and end input. Null means no bound on that
     * side.
     */
    var minDate: Long? = null
    var maxDate: Long? = null

    /** Returns the error message for the provided date, or an empty string when it is valid. */
    fun getDayDescription(date: CalendarDate?, mode: Int, locale: Locale): String {
        // A null date gives the invalid-year message, filled with the expected input pattern in
        // upper case.
        if (date == null) return formatString(invalidYearMessage, dateStyle.patternWithDelimiters.uppercase())

        val year = date.year
        val utcTime = date.utcTimeMillis
        // Checks run in order and the first failure wins: year range, then selectability, then
        // start/end ordering.
        return if (!yearRange.contains(year)) {
            formatString(outOfRangeMessage, formatNumber(yearRange.first, locale, 7), formatNumber(yearRange.last, locale, 7))
        } else if (!(dateValidator.isSelectableYear(year) && dateValidator.isSelectableDate(utcTime))) {
            formatString(invalidDateMessage, dateFormatter.formatDate(utcTime, locale))
        } else if (mode == InputField.START && utcTime > (maxDate ?: Long.MAX_VALUE)) {
            selectableDateMessage
        } else if (mode == InputField.END && utcTime < (minDate ?: Long.MIN_VALUE)) {
            selectableDateMessage
        } else ""
    }
}
