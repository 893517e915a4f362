/*
 * Closes the delete dialog by passing false to the given setter.
 */
package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.ok2

internal suspend fun ok2.hideDeleteDialog3(
	showDialog: suspend (state: Boolean) -> Unit,
) {
	showDialog(false)
}
