package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact

/**
 * Ranges are inclusive and meet with no gap from 2 to 100. MealImpactClass gives NONE the range 0
 * to 1.
 */
enum class MealImpactCategory {
    /**
     * No impact
     */
    NONE,

    /**
     * Min: 2
     * Max: 25
     */
    POOR,

    /**
     * Min: 26
     * Max: 50
     */
    MODERATE,

    /**
     * Min: 51
     * Max: 75
     */
    GOOD,

    /**
     * Min: 76
     * Max: 100
     */
    EXCELLENT,
}
