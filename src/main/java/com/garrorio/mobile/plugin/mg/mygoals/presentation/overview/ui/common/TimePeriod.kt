package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common

/**
 * Time period options for the time period selection.
 */
enum class TimePeriod {
    /**
     * Declaration order sets the left-to-right segment order; selection expects three entries.
     */
    TWO_WEEKS,
    SIX_MONTHS,
    TWELVE_MONTHS,
}
