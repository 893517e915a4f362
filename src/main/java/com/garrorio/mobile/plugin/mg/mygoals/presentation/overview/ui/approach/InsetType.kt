/*
 * Enumerates the three inset kinds; an inset's type field may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

enum class InsetType {
    CALORIE_RANGE,
    WEEKDAY_SELECTION,
    TIME_WINDOW
}
