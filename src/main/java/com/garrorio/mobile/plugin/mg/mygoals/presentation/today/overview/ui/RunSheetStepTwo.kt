package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.material3.SheetState

/**
 * Suspends the caller until the sheet call returns; step one makes the same call.
 */
suspend fun runSheetStepTwo(sheetState: SheetState) {
    sheetState.d()
}
