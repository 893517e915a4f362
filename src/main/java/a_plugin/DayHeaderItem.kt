/*
 * Dated list item carrying a preformatted day label and date label.
 */
package a_plugin

import java.util.Date

class DayHeaderItem(
    val formattedDay: String,
    val formattedDate: String,
    date: Date,
) : DatedItem(date)
