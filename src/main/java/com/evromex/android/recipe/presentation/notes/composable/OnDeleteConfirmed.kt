package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.TextFieldViewModel
import a_plugin.ok2

internal suspend fun ok2.onDeleteConfirmed(
	showDialog: suspend (state: Boolean) -> Unit,
	buttonLoadingState: suspend (state: Boolean) -> Unit,
	onDeleteButtonClick: suspend (id: String) -> Boolean,
	recipeId: String,
	notesViewModel: TextFieldViewModel,
) {
	showDialog(false)
	buttonLoadingState(true)
	// Loading ends either way; the note is cleared only when the delete succeeds.
	val deleted = onDeleteButtonClick(recipeId)
	buttonLoadingState(false)
	if (deleted) notesViewModel.noteState.value = null
}
