/*
 * Awaits the save handler for the note, then resets the error-message state and turns off the view
 * model's enabled flag, whether or not the save succeeded.
 */
package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.ErrorMessageState
import a_plugin.SaveButtonState
import a_plugin.TextFieldViewModel
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.saveNoteAndClose(
    onSaveButtonClick: suspend (String) -> Boolean,
    note: String?,
    buttonState: ErrorMessageState,
    state: SaveButtonState,
    notesViewModel: TextFieldViewModel,
    openBottomSheet: (Boolean) -> Unit
) {
    // A null note reaches the handler as an empty string.
    val saved = onSaveButtonClick(note ?: "")
    buttonState.setValue(SaveButtonState.copyDefault(state, false, false, 5))
    notesViewModel.enabled.update(null, false)
    // The sheet only closes when the save handler reports success.
    if (saved) {
        openBottomSheet(false)
    }
}
