/*
 * A save handler that ignores the note text and always reports success.
 */
package com.evromex.android.recipe.presentation.notes.composable

internal val closeAfterSave: suspend (String) -> Boolean = {
    true
}
