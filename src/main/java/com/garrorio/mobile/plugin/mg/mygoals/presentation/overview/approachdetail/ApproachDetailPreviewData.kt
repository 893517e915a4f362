/*
 * Sample approach detail state for Compose previews, reusing the shared tactics preview data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.overviewApproachPreviewData

/**
 * The null optional block means previews never render that section of the screen.
 */
val approachDetailPreviewData = ApproachDetailUiState(
    title = "Title",
    summary = "Summary",
    tacticsUiState = OverviewApproachTacticsUiState(
        "approachId",
        overviewApproachPreviewData
    ),
    isLoading = false,
    optionalTextBlockUiState = null
)
