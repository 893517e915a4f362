/*
 * Carries the weight chart's integer upper and lower values, a cut flag, the goal and a trend of
 * direction plus ready-made text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

data class WeightChartInfo(
    val upperValue: Int,
    val lowerValue: Int,
    val shouldCutOne: Boolean,
    val goal: Float,
    val trend: Trend
) {
    data class Trend(
        val trendType: TrendType,
        val trendValue: String
    ) {
        enum class TrendType {
            UP,
            DOWN,
            DEFAULT
        }
    }
}
