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
	// The Boolean result is ignored; loading ends and the note is cleared either way.
	onDeleteButtonClick(recipeId)
	buttonLoadingState(false)
	notesViewModel.noteState.value = null
}
