/*
 * Holds two composable preview lambdas that draw the same LineChart. Each has five points on slots
 * 0 to 4, one weekday label per slot, and Y ticks every 25 from 0 to 100 within bounds 0 and 100.
 * The two differ only in minimumPointSpacing, so side by side they show the layout when points may
 * sit close together versus when they must stay far apart.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.chart

import a_plugin.BaseModifier
import a_plugin.appTheme
import a_plugin.dimenResource
import a_plugin.paddingAll
import androidx.compose.runtime.Composable
import com.garrorio.evromex.R

internal object ComposableSingletonsLineChartKt {
    // Sample chart with the smallest point spacing
    val previewNarrowSpacing: @Composable () -> Unit = {
        LineChart(
            modifier = BaseModifier.paddingAll(16),
            lowerBound = 0f,
            upperBound = 100f,
            points = listOf(
                LineChartPoint(slotIndex = 0, value = 20f),
                LineChartPoint(slotIndex = 1, value = 40f),
                LineChartPoint(slotIndex = 2, value = 60f),
                LineChartPoint(slotIndex = 3, value = 40f),
                LineChartPoint(slotIndex = 4, value = 100f),
            ),
            xAxisLabels = listOf(
                LineChartXAxisLabel("Mon"),
                LineChartXAxisLabel("Tue"),
                LineChartXAxisLabel("Wed"),
                LineChartXAxisLabel("Thu"),
                LineChartXAxisLabel("Fri"),
            ),
            yAxisTicks = listOf(
                LineChartAxisTick(0f, "0"),
                LineChartAxisTick(25f, "25"),
                LineChartAxisTick(50f, "50"),
                LineChartAxisTick(75f, "75"),
                LineChartAxisTick(100f, "100"),
            ),
            axisStyle = appTheme().styles.lineChartAxis,
            minimumPointSpacing = dimenResource(R.dimen.spacing_0_25s),
            contentPadding = dimenResource(R.dimen.spacing_1s),
        )
    }

    // Sample chart with wide point spacing
    val previewWideSpacing: @Composable () -> Unit = {
        LineChart(
            modifier = BaseModifier.paddingAll(16),
            lowerBound = 0f,
            upperBound = 100f,
            points = listOf(
                LineChartPoint(slotIndex = 0, value = 20f),
                LineChartPoint(slotIndex = 1, value = 40f),
                LineChartPoint(slotIndex = 2, value = 60f),
                LineChartPoint(slotIndex = 3, value = 40f),
                LineChartPoint(slotIndex = 4, value = 100f),
            ),
            xAxisLabels = listOf(
                LineChartXAxisLabel("Mon"),
                LineChartXAxisLabel("Tue"),
                LineChartXAxisLabel("Wed"),
                LineChartXAxisLabel("Thu"),
                LineChartXAxisLabel("Fri"),
            ),
            yAxisTicks = listOf(
                LineChartAxisTick(0f, "0"),
                LineChartAxisTick(25f, "25"),
                LineChartAxisTick(50f, "50"),
                LineChartAxisTick(75f, "75"),
                LineChartAxisTick(100f, "100"),
            ),
            axisStyle = appTheme().styles.lineChartAxis,
            minimumPointSpacing = dimenResource(R.dimen.spacing_2s),
            contentPadding = dimenResource(R.dimen.spacing_1s),
        )
    }
}
