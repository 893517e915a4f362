package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models

/**
 * Used to display the different zones for the Regeneration Index score as well as background color and range
 * @property drawFromValue the minimum score for this zone
 * @property drawToValue the maximum score for this zone
 */
enum class RegenerationZone(val drawFromValue: Int, val drawToValue: Int) {
    /**
     * Adjacent zones share boundary values (30, 55, 80), and forValue decides which zone owns each
     * one.
     */
    DEPLETING(0, 30),
    RECOVERING(30, 55),
    REGENERATING(55, 80),
    RENEWAL(80, 100);

    companion object {
        /**
         * @return the [RegenerationZone] corresponding to the [value], or null if it is missing or negative
         */
        fun forValue(value: Int?): RegenerationZone? {
            // Values above 100 are not rejected and fall through to RENEWAL.
            return if (value != null && value >= 0) {
                when {
                    // For example, 30 gives DEPLETING, 55 gives RECOVERING, 79 gives REGENERATING
                    // and 80 gives RENEWAL.
                    value <= DEPLETING.drawToValue -> DEPLETING
                    value <= RECOVERING.drawToValue -> RECOVERING
                    value <= REGENERATING.drawToValue - 1 -> REGENERATING
                    else -> RENEWAL
                }
            } else {
                null
            }
        }
    }
}
