package com.evromex.android.foundation.presentation.webview.composable

import androidx.compose.material3.SheetState

private suspend fun hideSheetAndCancel(
    sheetState: SheetState,
    onCancel: () -> Unit,
) {
    // onCancel runs only once d() returns, and a throw there skips it.
    sheetState.d()
    onCancel()
}

private suspend fun hideSheetAndRemoveAll(
    sheetState: SheetState,
    onRemoveAll: () -> Unit,
) {
    sheetState.d()
    onRemoveAll()
}
