package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.TextFieldViewModel
import kotlinx.coroutines.CoroutineScope

// Closes the bottom sheet once the note state is no longer visible.
internal suspend fun CoroutineScope.closeSheetIfHidden(notesViewModel: TextFieldViewModel, openBottomSheet: (Boolean) -> Unit) {
    // This only closes the sheet; a visible state never reopens it here.
    if (!notesViewModel.uiState.visible.getValue()) {
        openBottomSheet(false)
    }
}
