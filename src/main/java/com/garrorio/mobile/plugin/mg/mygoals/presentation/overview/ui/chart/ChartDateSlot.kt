/*
 * Labels one x-axis slot with localized text and carries either a single day or a whole month, so
 * callers can branch on the subtype.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

import java.time.LocalDate
import java.time.YearMonth

internal sealed class ChartDateSlot {
    abstract val localizedText: String

    data class Day(override val localizedText: String, val date: LocalDate) : ChartDateSlot()

    data class Month(override val localizedText: String, val yearMonth: YearMonth) : ChartDateSlot()
}
