/*
 * Supplies five sample WeightJourneyUiState values that Compose preview tooling can render one by
 * one through @PreviewParameter. Each sample pairs a date-ascending list of WeightEntry readings
 * with a WeightChartInfo and a TimePeriod. The samples grow from a single reading, through two
 * equal readings and seven monthly readings, to thirteen monthly readings over twelve months and
 * fifteen daily readings. Goal and trend are the same in every sample. The samples therefore
 * differ only in their readings, upper and lower values, cut flag and selected period.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod

import java.time.LocalDate

/**
 * Sample weight journey states for `@Preview` functions.
 */
class WeightChartPreviewParameterProvider: PreviewParameterProvider<WeightJourneyUiState> {
    /**
     * sequenceOf takes elements that are already built, so all five states, and every
     * LocalDate.parse call in them, run when the provider is created. A malformed ISO date string
     * would throw there, not when a preview is drawn. In each sample, upperValue and lowerValue
     * match the highest and lowest weights in its list, and shouldCutOne is true only when the two
     * differ. The first two samples hold only 83.0 and give 83, 83 and false. The last three run
     * from 83.0 down to 79.0 and give 83, 79 and true.
     */
    override val values = sequenceOf(
        WeightJourneyUiState(
            weightData = listOf(
                WeightEntry(date = LocalDate.parse("2026-05-01"), weight = 83.0f),
            ),
            chartInfo = WeightChartInfo(
                upperValue = 83,
                lowerValue = 83,
                shouldCutOne = false,
                goal = 78.0f,
                trend = WeightChartInfo.Trend(
                    trendType = WeightChartInfo.Trend.TrendType.UP,
                    trendValue = "+5"
                )
            ),
            selectedTimePeriod = TimePeriod.SIX_MONTHS
        ),
        WeightJourneyUiState(
            weightData = listOf(
                WeightEntry(date = LocalDate.parse("2026-05-01"), weight = 83.0f),
                WeightEntry(date = LocalDate.parse("2026-06-01"), weight = 83.0f)
            ),
            chartInfo = WeightChartInfo(
                upperValue = 83,
                lowerValue = 83,
                shouldCutOne = false,
                goal = 78.0f,
                trend = WeightChartInfo.Trend(
                    trendType = WeightChartInfo.Trend.TrendType.UP,
                    trendValue = "+5"
                )
            ),
            selectedTimePeriod = TimePeriod.SIX_MONTHS
        ),
        WeightJourneyUiState(
            weightData = listOf(
                WeightEntry(date = LocalDate.parse("2026-05-01"), weight = 83.0f),
                WeightEntry(date = LocalDate.parse("2026-06-01"), weight = 82.0f),
                WeightEntry(date = LocalDate.parse("2026-07-01"), weight = 81.0f),
                WeightEntry(date = LocalDate.parse("2026-08-01"), weight = 80.0f),
                WeightEntry(date = LocalDate.parse("2026-09-01"), weight = 80.0f),
                WeightEntry(date = LocalDate.parse("2026-10-01"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-11-01"), weight = 79.0f),
            ),
            chartInfo = WeightChartInfo(
                upperValue = 83,
                lowerValue = 79,
                shouldCutOne = true,
                goal = 78.0f,
                trend = WeightChartInfo.Trend(
                    trendType = WeightChartInfo.Trend.TrendType.UP,
                    trendValue = "+5"
                )
            ),
            selectedTimePeriod = TimePeriod.SIX_MONTHS
        ),
        WeightJourneyUiState(
            weightData = listOf(
                WeightEntry(date = LocalDate.parse("2025-12-01"), weight = 83.0f),
                WeightEntry(date = LocalDate.parse("2026-01-01"), weight = 83.0f),
                WeightEntry(date = LocalDate.parse("2026-02-01"), weight = 82.0f),
                WeightEntry(date = LocalDate.parse("2026-03-01"), weight = 81.0f),
                WeightEntry(date = LocalDate.parse("2026-04-01"), weight = 80.0f),
                WeightEntry(date = LocalDate.parse("2026-05-01"), weight = 80.0f),
                WeightEntry(date = LocalDate.parse("2026-06-01"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-07-01"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-08-01"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-09-01"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-10-01"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-11-01"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-12-01"), weight = 79.0f),
            ),
            chartInfo = WeightChartInfo(
                upperValue = 83,
                lowerValue = 79,
                shouldCutOne = true,
                goal = 78.0f,
                trend = WeightChartInfo.Trend(
                    trendType = WeightChartInfo.Trend.TrendType.UP,
                    trendValue = "+5"
                )
            ),
            selectedTimePeriod = TimePeriod.TWELVE_MONTHS
        ),
        WeightJourneyUiState(
            weightData = listOf(
                WeightEntry(date = LocalDate.parse("2026-05-01"), weight = 83.0f),
                WeightEntry(date = LocalDate.parse("2026-05-02"), weight = 83.0f),
                WeightEntry(date = LocalDate.parse("2026-05-03"), weight = 82.0f),
                WeightEntry(date = LocalDate.parse("2026-05-04"), weight = 81.0f),
                WeightEntry(date = LocalDate.parse("2026-05-05"), weight = 80.0f),
                WeightEntry(date = LocalDate.parse("2026-05-06"), weight = 80.0f),
                WeightEntry(date = LocalDate.parse("2026-05-07"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-08"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-09"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-10"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-11"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-12"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-13"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-14"), weight = 79.0f),
                WeightEntry(date = LocalDate.parse("2026-05-15"), weight = 79.0f),
            ),
            chartInfo = WeightChartInfo(
                upperValue = 83,
                lowerValue = 79,
                shouldCutOne = true,
                goal = 78.0f,
                trend = WeightChartInfo.Trend(
                    trendType = WeightChartInfo.Trend.TrendType.UP,
                    trendValue = "+5"
                )
            ),
            selectedTimePeriod = TimePeriod.TWO_WEEKS
        )
    )
}
