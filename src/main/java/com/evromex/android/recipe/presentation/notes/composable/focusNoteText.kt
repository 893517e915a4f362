package com.evromex.android.recipe.presentation.notes.composable

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

// Requests focus for the note text field.
internal suspend fun CoroutineScope.focusNoteText(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
