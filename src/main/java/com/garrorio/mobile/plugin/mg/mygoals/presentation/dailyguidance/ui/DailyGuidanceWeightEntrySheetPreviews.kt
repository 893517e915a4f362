/*
 * Shows DailyGuidanceWeightEntrySheet prefilled with "75.5" in metric units, with no range error
 * and no-op callbacks for change, skip and dismiss.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun previewWeightEntrySheet() {
    DailyGuidanceWeightEntrySheet(
        initialWeightInput = "75.5",
        weightRangeError = false,
        isMetric = true,
        onWeightChanged = {},
        onSkip = {},
        onDismiss = {}
    )
}
