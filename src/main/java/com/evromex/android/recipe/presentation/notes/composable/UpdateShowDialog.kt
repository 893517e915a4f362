/*
 * Stores the dialog visibility flag in the given state holder.
 */
package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.ErrorMessageState

internal suspend fun updateShowDialog(state: Boolean, showDialog: ErrorMessageState) {
	showDialog.value = state
}
