/*
 * Shows a recipe's note area inside one tagged Box: a placeholder button when there is no note,
 * otherwise a row with the clear and edit buttons. Three ErrorMessageState holders owned by the
 * caller drive it. When toggleCleanIcon is true, NotesModalBottomSheet is composed. When
 * toggleUndoIcon is true, DeleteNotesDialog is composed. When hideSoftwareKeyboard is true, the
 * clear button is disabled. Taps only set these holders, and the overlays appear on the next
 * recomposition.
 */
package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.ButtonState
import a_plugin.ButtonTypeKey
import a_plugin.ClearNotesButton
import a_plugin.DeleteNotesDialog
import a_plugin.ErrorMessageState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.garrorio.uicomponents.android.fsb.compose.FSBButtonForState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesContainer(
    noteText: String?,
    // isEditing: while true, the notes sheet is shown
    toggleCleanIcon: ErrorMessageState,
    modifier: Modifier,
    onSaveButtonClick: (String?, Boolean) -> Unit,
    // showSheet: while true, the delete dialog is shown
    toggleUndoIcon: ErrorMessageState,
    // isEnabled: true while a delete runs
    hideSoftwareKeyboard: ErrorMessageState,
    onDeleteButtonClick: suspend (id: String) -> Unit,
    recipeId: String,
) {
    Box(Modifier.testTag("notesContainer")) {
        val text = noteText
        // Null and empty text both count as no note, so a note of only spaces still shows the
        // clear and edit row.
        if (text.isNullOrEmpty()) {
            FSBButtonForState(ButtonState(ButtonTypeKey.SECONDARY_TEXT_ICON), { toggleCleanIcon.value = true },
                modifier.fillMaxWidth().wrapContentHeight(), stringResource(com.garrorio.evromex.R.string.tmde_recipe_notes_placeholdertext),
                ImageVector.vectorResource(com.garrorio.evromex.R.drawable.ic_edit_pen))
        } else {
            Row(modifier.padding(start = 20.dp, end = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                // Reading the value during composition makes this body recompose when the enabled
                // state changes; while a delete runs the clear button takes no taps.
                ClearNotesButton({ toggleUndoIcon.value = true }, !hideSoftwareKeyboard.value)
                // Editing an existing note sets the same flag as the placeholder does, so it opens
                // the same sheet.
                IconButton({ toggleCleanIcon.value = true }, Modifier.testTag("editNotesIconButton")) {
                    Icon(ImageVector.vectorResource(com.garrorio.evromex.R.drawable.ic_edit_pen), null)
                }
            }
        }

        if (toggleCleanIcon.value) {
            // The sheet receives the current note, which may be null, and its callback writes
            // straight into toggleCleanIcon, so the sheet closes when it reports false.
            NotesModalBottomSheet({ toggleCleanIcon.value = it }, text, onSaveButtonClick)
        }

        if (toggleUndoIcon.value) {
            // The dialog gets an empty string rather than null. Its two callbacks update
            // toggleUndoIcon and hideSoftwareKeyboard, and the clear button reads
            // hideSoftwareKeyboard.
            DeleteNotesDialog(text.orEmpty(), { updateShowDialog(it, toggleUndoIcon) },
                { updateLoadingState(it, hideSoftwareKeyboard) }, onDeleteButtonClick, recipeId)
        }
    }
}
