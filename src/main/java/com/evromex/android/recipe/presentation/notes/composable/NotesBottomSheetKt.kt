/*
 * Builds a full-height modal bottom sheet where the user edits one text note and saves it.
 * NotesModalBottomSheet hosts the sheet and reads preventDismiss from a view model to block swipe
 * and back-press dismissal. NotesSheetContent lays out the title, close button, text box, save
 * button and footer. NotesTextBox holds the editable field. Typed text goes up through
 * onTextChanged to viewModel.onNoteChanged, and saving passes the view model's note and a
 * non-empty flag to the caller. The close paths call onDismiss on the view model and then report
 * false to the caller.
 */
package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.ButtonState
import a_plugin.ButtonTypeKey
import a_plugin.TextFieldViewModel as NotesViewModel
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import com.garrorio.evromex.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Text field that keeps its own TextFieldValue and forwards only the plain text upward, then grabs
 * focus once when it first enters composition.
 */
@Composable
fun NotesTextBox(
    value: String?,
    onTextChanged: (String) -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // The cursor starts at the end of the initial text
    var textFieldValue by remember {
        // remember has no key, so a later change to value does not reset the field. For value
        // "Salt" the selection is TextRange(4). For null the field starts as "" with TextRange(0).
        mutableStateOf(TextFieldValue(value ?: "", TextRange(value?.length ?: 0)))
    }
    // Storing the whole TextFieldValue, not just the string, keeps the cursor and selection from
    // jumping back on each recomposition.
    TextField(
        value = textFieldValue,
        onValueChange = {
            textFieldValue = it
            onTextChanged(it.text)
        },
        modifier = Modifier
            .testTag("notesSheetTextField")
            .fillMaxWidth()
            .focusRequester(focusRequester),
        textStyle = appTypography().body,
        placeholder = { Text(text = stringResource(R.string.tmde_recipe_notes_title)) },
        colors = TextFieldDefaults.colors(
            focusedTextColor = appColors().text.primary,
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = appColors().surface.accent,
            selectionColors = TextSelectionColors(
                handleColor = appColors().surface.accent,
                backgroundColor = appColors().surface.accent
            ),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
    // The Unit key makes this run once per entry into composition. It runs after the
    // focusRequester modifier has been attached, which requestFocus needs.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Lays out the sheet body: a weighted upper column with header and text box, and a lower column
 * with the save button, privacy text and character counter.
 */
@Composable
fun NotesSheetContent(
    onDismiss: (Boolean) -> Unit,
    onSave: (String?, Boolean) -> Unit,
    noteText: String?,
    viewModel: NotesViewModel = koinViewModel { parametersOf(noteText) }
) {
    // Button clicks launch here, so their work is tied to this composable's lifetime.
    val scope = rememberCoroutineScope()
    val note by viewModel.note
    // Set from the note only at first composition; after that it tracks whether the typed text is
    // empty. For example, clearing the field sets it to false.
    var hasNote by remember { mutableStateOf(!note.isNullOrEmpty()) }
    // Fixed target for AnimatedContent below, created once with TEXT_ICON.
    var buttonState by remember { mutableStateOf(ButtonState(ButtonTypeKey.TEXT_ICON)) }
    val modifier = Modifier
    Column(modifier.fillMaxWidth(),
        content = {
            Column(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing_3s))
                    .weight(1f)
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(2f)) {
                        Text(
                            text = stringResource(R.string.tmde_recipe_notes_title),
                            modifier = Modifier.testTag("notesBottomSheetTitle"),
                            color = appColors().text.secondary,
                            style = appTypography().title
                        )
                    }
                    IconButton(
                        onClick = {
                            scope.launch {
                                // onDismiss runs on the view model before the caller is told to
                                // close with false.
                                viewModel.onDismiss()
                                onDismiss(false)
                            }
                        },
                        modifier = Modifier.testTag("notesSheetCloseIcon")
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }

                // note is read through the view model's State, so each onNoteChanged that updates
                // it also refreshes the counter below.
                NotesTextBox(
                    value = note,
                    onTextChanged = {
                        hasNote = it.isNotEmpty()
                        viewModel.onNoteChanged(it)
                    })
            }

            Column(modifier = Modifier) {
                AnimatedContent(
                    targetState = buttonState,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = ""
                ) { state ->
                    TextButton(
                        onClick = {
                            scope.launch {
                                // Saves the view model's note, not the field's local state, so
                                // what is saved depends on what onNoteChanged stored. Saving
                                // always closes the sheet afterwards.
                                onSave(note, hasNote)
                                onDismiss(false)
                            }
                        }
                    ) {
                        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                    }
                }

                Row(
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(R.dimen.spacing_2s),
                        vertical = dimensionResource(R.dimen.spacing_1s)
                    ),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Column(modifier = Modifier.weight(2f)) {
                        Text(
                            text = stringResource(R.string.tmde_recipe_notes_privacy),
                            color = appColors().text.secondary,
                            style = appTypography().caption
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        horizontalAlignment = Alignment.End
                    ) {
                        // Passes the current length and 1000 as format arguments. For note "abc"
                        // they are 3 and 1000. A null note gives 0.
                        Text(
                            text = stringResource(R.string.tmde_recipe_notes_char_count, note?.length ?: 0, 1000),
                            color = appColors().text.secondary,
                            style = appTypography().caption
                        )
                    }
                }
            }
        })
}

/**
 * Hosts the note content in a ModalBottomSheet whose dismissal is gated by the view model's
 * preventDismiss flow.
 */
@ExperimentalMaterial3Api
@Composable
fun NotesModalBottomSheet(
    openBottomSheet: (Boolean) -> Unit,
    noteText: String?,
    onSaveButtonClick: (String?, Boolean) -> Unit,
    viewModel: NotesViewModel = koinViewModel { parametersOf(noteText) }
) {
    // This is a delegated local, so lambdas that read it get the current value at call time, not
    // the value at capture. That keeps confirmValueChange current after the sheet state has been
    // remembered. skipPartiallyExpanded leaves only the expanded and hidden states.
    val preventDismiss by viewModel.preventDismiss.collectAsState()
    // The sheet may only change its state while dismissing is allowed
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { !preventDismiss }
    )
    // Status-bar inset padding plus fillMaxHeight(1f) makes the sheet fill the screen below the
    // status bar. dragHandle null draws no handle. shouldDismissOnBackPress uses the same
    // preventDismiss value to ignore back presses. The content gets its own koinViewModel with
    // noteText rather than this function's viewModel parameter.
    val modifier = Modifier
// create a modal bottom sheet
    ModalBottomSheet(
        onDismissRequest = {
            viewModel.onDismiss()
            openBottomSheet(false)
        },
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .fillMaxHeight(1f),
        sheetState = sheetState,
        containerColor = appColors().surface.primary,
        tonalElevation = 0.dp,
        dragHandle = null,
        properties = ModalBottomSheetProperties(
            securePolicy = SecureFlagPolicy.Inherit,
            shouldDismissOnBackPress = !preventDismiss
        ),
        content = {
            NotesSheetContent(
                onDismiss = openBottomSheet,
                onSave = onSaveButtonClick,
                noteText = noteText
            )
        })
}
