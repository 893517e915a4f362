/*
 * Maps a calorie range and four ascending thresholds onto a 0..1 scale, then turns them into eight
 * gradient stop positions for the deficit bar. calculateUiThresholds first validates the ordering,
 * then normalizes each threshold against min..max, then widens each normalized point into a narrow
 * band. normalizeCurrentCalorieDeficitValue applies the same min..max scaling to a single value,
 * so the marker and the stops share one scale. The class holds no state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.calculator

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState

class UiThresholdsCalculator {

    fun calculateUiThresholds(
        min: Float,
        max: Float,
        lowThreshold: Float,
        optimalThreshold: Float,
        highThreshold: Float,
        veryHighThreshold: Float
    ): ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds {
        // This must run before the divisions. It requires 0 <= min <= low <= optimal <= high <=
        // veryHigh <= max, so every normalized threshold lands in 0..1, and throws
        // IllegalArgumentException otherwise.
        validate(min, max, lowThreshold, optimalThreshold, highThreshold, veryHighThreshold)
        val range = max - min
        // Example: with min 0 and max 1000, the thresholds 150, 300, 700 and 850 give 0.15, 0.3,
        // 0.7 and 0.85.
        val normalizedLowThreshold = (lowThreshold - min) / range
        val normalizedOptimalThreshold = (optimalThreshold - min) / range
        val normalizedHighThreshold = (highThreshold - min) / range
        val normalizedVeryHighThreshold = (veryHighThreshold - min) / range
        return calculateUiThresholdsWithNormalisedThresholds(
            normalizedLowThreshold,
            normalizedOptimalThreshold,
            normalizedHighThreshold,
            normalizedVeryHighThreshold
        )
    }

    private fun validate(
        min: Float,
        max: Float,
        lowThreshold: Float,
        optimalThreshold: Float,
        highThreshold: Float,
        veryHighThreshold: Float
    ) {
        require(min >= 0) { "min must be greater or equal to 0" }
        require(lowThreshold >= 0) { "lowThreshold must be greater or equal to 0" }
        require(optimalThreshold >= 0) { "optimalThreshold must be greater or equal to 0" }
        require(highThreshold >= 0) { "highThreshold must be greater or equal to 0" }
        require(veryHighThreshold >= 0) { "veryHighThreshold must be greater or equal to 0" }

        require(min <= lowThreshold) { "min must be smaller or equal to lowThreshold" }
        require(lowThreshold <= optimalThreshold) {
            "lowThreshold must be smaller or equal to optimalThreshold"
        }
        require(optimalThreshold <= highThreshold) {
            "optimalThreshold must be smaller or equal to highThreshold"
        }
        require(highThreshold <= veryHighThreshold) {
            "highThreshold must be smaller or equal to veryHighThreshold"
        }
        require(veryHighThreshold <= max) { "veryHighThreshold must be smaller or equal to max" }
    }

    private fun calculateUiThresholdsWithNormalisedThresholds(
        lowThresholdPercentage: Float,
        optimalThresholdPercentage: Float,
        highThresholdPercentage: Float,
        veryHighThresholdPercentage: Float
    ): ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds {
        // Widths are in normalized units, so 0.01 is one percent of the bar, halfFixedWidth is
        // 0.005 and gapWidth is 0.0025.
        val fixedWidth: Float = 0.01F
        val halfFixedWidth = fixedWidth / 2
        val gapWidth = halfFixedWidth / 2

        val lowStartPreviousStop: Float = lowThresholdPercentage - halfFixedWidth

        val veryHighStopNextStart: Float = veryHighThresholdPercentage + halfFixedWidth

        // With 0.15, 0.3, 0.7 and 0.85 the eight stops come out as 0.135, 0.155, 0.29, 0.3075,
        // 0.6925, 0.71, 0.845 and 0.865. Each point becomes a band about two percent wide. The low
        // and very-high points are first shifted outward by halfFixedWidth, and the optimal and
        // high bands are pulled in by gapWidth on their inner edge.
        return ActiveTacticsUiState.CalorieDeficitUiState.UiThresholds(
            lowStartPreviousStop - fixedWidth,
            lowStartPreviousStop + fixedWidth,
            optimalThresholdPercentage - fixedWidth,
            optimalThresholdPercentage - gapWidth + fixedWidth,
            highThresholdPercentage - fixedWidth + gapWidth,
            highThresholdPercentage + fixedWidth,
            veryHighStopNextStart - fixedWidth,
            veryHighStopNextStart + fixedWidth
        )
    }


    /**
     * Nothing is validated or clamped here. With min 0 and max 1000, a value of 170 gives 0.17,
     * but a value above max gives a result greater than 1.
     */
    fun normalizeCurrentCalorieDeficitValue(min: Float, max: Float, value: Float): Float {
        return (value - min) / (max - min)
    }
}
