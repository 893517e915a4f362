/*
 * A save handler that always returns false, whatever note it receives.
 */
package com.evromex.android.recipe.presentation.notes.composable

internal val keepOpenAfterSave2: suspend (String) -> Boolean = {
    false
}
