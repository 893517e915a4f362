package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.CoroutineScope
import androidx.compose.ui.focus.FocusRequester

// Requests focus for the note text field.
internal suspend fun CoroutineScope.focusNoteText(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
