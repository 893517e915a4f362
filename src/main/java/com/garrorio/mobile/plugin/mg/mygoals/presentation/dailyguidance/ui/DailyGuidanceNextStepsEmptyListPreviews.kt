/*
 * Renders DailyGuidanceNextStepsEmptyList with no arguments in the Compose preview pane.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun previewEmptyList() {
    DailyGuidanceNextStepsEmptyList()
}
