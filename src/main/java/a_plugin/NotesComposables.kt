/*
 * Compose pieces for a recipe's notes: an action bar hosting NotesContainer, a delete confirmation
 * pop-up and a clear button. NotesActionBar owns three boolean flags in saveable state and hands
 * their MutableState holders down, so NotesContainer shares the same state rather than copies.
 * DeleteNotesDialog runs its suspend callbacks in a scope tied to the composition. Confirming
 * delegates to the view model's deleteNote, while cancelling or dismissing reports
 * onConfirm(false).
 */
package a_plugin

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.evromex.android.recipe.presentation.notes.composable.NotesContainer
import com.garrorio.evromex.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import a_plugin.TextFieldViewModel

/**
 * Wraps NotesContainer in ContentWrapper and forwards the callbacks, recipe id and note text
 * unchanged; the modifier goes to NotesContainer, not to the wrapper.
 */
@Composable
internal fun NotesActionBar(
    onSaveButtonClick: (text: String?, hasNote: Boolean) -> Unit,
    onDeleteButtonClick: suspend (id: String) -> Unit,
    recipeId: String,
    noteText: String?,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps these flags across recreation; each starts false and is passed as a
    // holder so the child reads and writes the same state.
    val internalToggleCleanIcon = rememberSaveable { mutableStateOf(false) }
    val internalHideSoftwareKeyboard = rememberSaveable { mutableStateOf(false) }
    val internalToggleUndoIcon = rememberSaveable { mutableStateOf(false) }

    ContentWrapper {
        NotesContainer(
            noteText = noteText,
            toggleCleanIcon = internalToggleCleanIcon,
            modifier = modifier,
            onSaveButtonClick = onSaveButtonClick,
            toggleUndoIcon = internalToggleUndoIcon,
            hideSoftwareKeyboard = internalHideSoftwareKeyboard,
            onDeleteButtonClick = onDeleteButtonClick,
            recipeId = recipeId,
        )
    }
}

/**
 * The dialog to confirm deletion of a note.
 */
@Composable
internal fun DeleteNotesDialog(
    noteId: String,
    onConfirm: suspend (confirmed: Boolean) -> Unit,
    onError: suspend (loading: Boolean) -> Unit,
    onCancel: suspend (id: String) -> Unit,
    noteText: String,
    viewModel: TextFieldViewModel = koinViewModel { parametersOf(noteId) },
) {
    // The callbacks are suspend functions but button handlers are not, so they are launched here;
    // the scope is cancelled when the dialog leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    val onDeleteConfirmLaunch: () -> Unit = {
        coroutineScope.launch {
            viewModel.deleteNote(noteText, onConfirm, onError, onCancel)
        }
    }
    // isShown is fixed at true, so the caller shows or hides the dialog by composing it or not;
    // only the confirm button reaches the view model, and both dismiss paths call
    // onConfirm(false).
    PopUpScreen(
        popUpConfiguration =
            PopUpConfiguration(
                isShown = true,
                confirmButtonConfiguration =
                PopUpButton(
                    text = R.string.tmde_recipe_notification_alert_delete_button,
                    onClick = onDeleteConfirmLaunch,
                ),
                dismissButtonConfiguration =
                DismissButtonConfiguration(
                    dismissButtonTextRes = R.string.tmde_general_button_cancel,
                    onDismiss = {
                        coroutineScope.launch { onConfirm(false) }
                    },
                ),
                titleRes = R.string.tmde_recipe_notification_alert_delete_title,
                textRes = R.string.tmde_recipe_notification_alert_delete_description,
                onDismiss = {
                    coroutineScope.launch { onConfirm(false) }
                },
            ),
    )
}

@Composable
internal fun ClearNotesButton(
    onClick: () -> Unit,
    enabled: Boolean,
) {
    // enabled only gates the click inside the lambda and is not passed on to
    // TmdeTooltipIconButton.
    TmdeTooltipIconButton(
        modifier = Modifier.testTag("clearNotesIconButton"),
        onClick = { if (enabled) onClick() },
        icon =
        {
            Icon(
                imageVector = EvromexIconPack.recipeIcons().deleteCleanIcon(),
                contentDescription =
                stringResource(
                    R.string.general_content_description_undo_button,
                ),
            )
        },
    )
}
