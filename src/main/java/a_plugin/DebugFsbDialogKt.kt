/*
 * Renders a debug screen that opens sample full-screen dialogs, one variant per FsdType, for
 * checking how each looks. A per-position Boolean list holds one open flag for each element of
 * dialogSequence. Two button lists set those flags: the first has one row per element of
 * dialogSequence, and the second has rows labelled from a fixed list of string resources and
 * mapped back to FsdType by position. An animated overlay shows a ContentDialog while any flag is
 * set, and fills it with the FsdDialogContract variant for the lowest open position. Dismiss
 * callbacks clear flags, which hides the overlay once none is left.
 */
package a_plugin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R

/**
 * dialogSequence is walked several times (toList, forEachIndexed, indexOf, elementAtOrNull), so it
 * must yield the same elements in the same order on every pass. The flag list is remembered
 * without a key, so its length is fixed at first composition even if a later call passes a longer
 * or shorter sequence.
 */
@Composable
fun DebugFsbDialog(dialogSequence: Sequence<FsdType>) {
    // one open flag per dialog type, all closed at first
    val backStack = remember {
        // A snapshot state list makes each flag write trigger recomposition, which recomputes the
        // overlay's target visibility.
        mutableStateListOf<Boolean>().apply {
            // Flag i belongs to the i-th element of dialogSequence; a sequence of all 8 FsdType
            // values gives 8 flags, all false.
            repeat(dialogSequence.toList().size) { add(false) }
        }
    }
    // Holds 16 labels, the same 8 twice, in FsdType declaration order. Its click handler maps a
    // label back through indexOf, which returns the first match, so both copies open the same
    // type: the label at position 9 is found at 1 and maps to FsdType.values()[1],
    // WITHOUT_DISMISS.
    val mMessages = remember {
        mutableStateListOf(
            R.string.tmde_mobile_debug_fsb_dialog_full_dialog,
            R.string.tmde_mobile_debug_fsb_dialog_without_dismiss,
            R.string.tmde_mobile_debug_fsb_dialog_without_confirm,
            R.string.tmde_mobile_debug_fsb_dialog_without_any_button,
            R.string.tmde_mobile_debug_fsb_dialog_without_icon,
            R.string.tmde_mobile_debug_fsb_dialog_with_title_and_text_as_string,
            R.string.tmde_mobile_debug_fsb_dialog_without_title,
            R.string.tmde_mobile_debug_fsb_dialog_without_text,
            R.string.tmde_mobile_debug_fsb_dialog_full_dialog,
            R.string.tmde_mobile_debug_fsb_dialog_without_dismiss,
            R.string.tmde_mobile_debug_fsb_dialog_without_confirm,
            R.string.tmde_mobile_debug_fsb_dialog_without_any_button,
            R.string.tmde_mobile_debug_fsb_dialog_without_icon,
            R.string.tmde_mobile_debug_fsb_dialog_with_title_and_text_as_string,
            R.string.tmde_mobile_debug_fsb_dialog_without_title,
            R.string.tmde_mobile_debug_fsb_dialog_without_text,
        )
    }

    // The safeDrawing insets keep the list clear of system bars, and the Scaffold padding is
    // applied to the Box that also hosts the overlay.
    Scaffold(contentWindowInsets = WindowInsets.safeDrawing) { padding ->
        Box(Modifier.padding(padding)) {
            // Only this Column scrolls; the dialog overlay is a sibling inside the Box, so it
            // stays in place and does not scroll with the buttons.
            Column(
                Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                // Lets the hint text be selected and copied.
                SelectionContainer {
                    Box(modifier = Modifier.padding(16.dp)) {
                        // The hint is shown above both button lists.
                        Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_hint))
                    }
                }
                // The index here is the same position used in the flag list, so row i opens flag
                // i.
                dialogSequence.forEachIndexed { index, type ->
                    Row(Modifier.padding(16.dp)) {
                        // Clicking only sets a flag and never clears others, so several flags can
                        // be open at once; the overlay always shows the lowest open index.
                        OutlinedButton(
                            modifier = Modifier.width(220.dp),
                            onClick = { backStack[index] = true }
                        ) {
                            Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_action_open))
                        }
                        // Shows the raw enum constant name beside the button.
                        Text(
                            type.name,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(start = 16.dp, top = 8.dp)
                        )
                    }
                }
                // Keyed on the remembered list object, which stays the same across recompositions
                // of this call.
                key(mMessages) {
                    mMessages.forEach {
                        Row(Modifier.padding(16.dp)) {
                            // The label's position is turned into an FsdType and then into its
                            // position in dialogSequence. When dialogSequence does not contain
                            // that type, indexOf gives -1, takeIf drops it, and nothing opens.
                            OutlinedButton(
                                modifier = Modifier.width(220.dp),
                                onClick = {
                                    dialogSequence.indexOf(FsdType.values()[mMessages.indexOf(it)])
                                        .takeIf { pos -> pos >= 0 }
                                        ?.let { pos -> backStack[pos] = true }
                                }
                            ) {
                                Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_action_open))
                            }
                            // Labels come from the resource ids in the list.
                            Text(
                                stringResource(id = it),
                                style = MaterialTheme.typography.bodyMedium,
                                modifier = Modifier.padding(start = 16.dp, top = 8.dp)
                            )
                        }
                    }
                }
            }

            // The transition state is remembered once, and its targetState is reassigned on every
            // recomposition from the flags: it fades in as soon as any flag is true and fades out
            // when all are false.
            AnimatedVisibility(
                visibleState = remember { MutableTransitionState(false) }.apply {
                    // any scans every flag, so one open entry is enough to keep the overlay shown.
                    targetState = backStack.any { it }
                },
                modifier = Modifier.fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // A dismiss request clears only the lowest open flag. If another flag is still
                // set, the overlay stays and shows that next dialog.
                ContentDialog(
                    onDismissRequest = {
                        backStack.indexOf(true)
                            .takeIf { it >= 0 }
                            ?.let { backStack[it] = false }
                    },
                    isFullscreenOnCompact = false,
                ) {
                    // The dialog body is chosen from the lowest open index. elementAtOrNull
                    // returns null for an index past the end of the sequence, which falls into the
                    // else branch and renders nothing.
                    backStack
                        .indexOf(true)
                        .takeIf { it >= 0 }
                        ?.let { index ->
                            when (dialogSequence.elementAtOrNull(index)) {
                                // Every optional part is set: a composable text, an icon and both
                                // actions. The confirm action does nothing, so the dialog closes
                                // only through onDismiss or a dismiss request.
                                FsdType.FULL -> FsdDialogContract(
                                    title = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_title),
                                    customText = {
                                        Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_text))
                                    },
                                    icon = {
                                        Image(painterResource(id = R.drawable.ic_large_ic_bookmark), "")
                                    },
                                    completionActionText = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_actionPrimary),
                                    onCompletionActionClicked = { /* No-op */ },
                                    dismissActionText = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_actionSecondary),
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                // Same parts as FULL, except that the text is passed as a plain
                                // string instead of a composable.
                                FsdType.WITH_TITLE_AND_TEXT_AS_STRING -> FsdDialogContract(
                                    title = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_title),
                                    text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_text),
                                    icon = {
                                        Image(painterResource(id = R.drawable.ic_large_ic_bookmark), "")
                                    },
                                    completionActionText = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_actionPrimary),
                                    dismissActionText = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_actionSecondary),
                                    onCompletionActionClicked = { /* No-op */ },
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                // Leaves out the title and keeps everything else.
                                FsdType.WITHOUT_TITLE -> FsdDialogContract(
                                    customText = {
                                        Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_text))
                                    },
                                    icon = {
                                        Image(painterResource(id = R.drawable.ic_large_ic_bookmark), "")
                                    },
                                    completionActionText = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_actionPrimary),
                                    dismissActionText = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_actionSecondary),
                                    onCompletionActionClicked = { /* No-op */ },
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                // Leaves out the text and keeps the title, icon and both actions.
                                FsdType.WITHOUT_TEXT -> FsdDialogContract(
                                    title = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_title),
                                    icon = {
                                        Image(painterResource(id = R.drawable.ic_large_ic_bookmark), "")
                                    },
                                    completionActionText = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_actionPrimary),
                                    dismissActionText = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_actionSecondary),
                                    onCompletionActionClicked = { /* No-op */ },
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                // Passes no action texts and no confirm callback. The dialog can
                                // only be closed through onDismiss or the outer dismiss request.
                                FsdType.WITHOUT_ANY_BUTTON -> FsdDialogContract(
                                    title = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_title),
                                    customText = {
                                        Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_text))
                                    },
                                    icon = {
                                        Image(painterResource(id = R.drawable.ic_large_ic_bookmark), "")
                                    },
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                // Leaves out the icon and keeps the title, text and both actions.
                                FsdType.WITHOUT_ICON -> FsdDialogContract(
                                    title = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_title),
                                    customText = {
                                        Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_text))
                                    },
                                    completionActionText = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_actionPrimary),
                                    dismissActionText = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_actionSecondary),
                                    onCompletionActionClicked = { /* No-op */ },
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                // Keeps only the dismiss action, and it clears this dialog's flag.
                                FsdType.WITHOUT_CONFIRM -> FsdDialogContract(
                                    title = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_title),
                                    customText = {
                                        Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_text))
                                    },
                                    icon = {
                                        Image(painterResource(id = R.drawable.ic_large_ic_bookmark), "")
                                    },
                                    dismissActionText = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_actionSecondary),
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                // Keeps only the confirm action, which does nothing. Closing
                                // depends on onDismiss or the outer dismiss request.
                                FsdType.WITHOUT_DISMISS -> FsdDialogContract(
                                    title = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_title),
                                    customText = {
                                        Text(text = stringResource(id = R.string.tmde_mobile_debug_fsb_dialog_full_text))
                                    },
                                    icon = {
                                        Image(painterResource(id = R.drawable.ic_large_ic_bookmark), "")
                                    },
                                    completionActionText = stringResource(R.string.tmde_mobile_debug_fsb_dialog_full_actionPrimary),
                                    onCompletionActionClicked = { /* No-op */ },
                                    onDismiss = {
                                        backStack[index] = false
                                    }
                                )
                                else -> Unit
                            }
                        }
                }
            }
        }
    }
}

/**
 * The declaration order must match the first 8 entries of the label list, because a label's
 * position is mapped to FsdType through values(). Reordering these constants would make the second
 * button list open the wrong dialogs.
 */
enum class FsdType {
    FULL,
    WITHOUT_DISMISS,
    WITHOUT_CONFIRM,
    WITHOUT_ANY_BUTTON,
    WITHOUT_ICON,
    WITH_TITLE_AND_TEXT_AS_STRING,
    WITHOUT_TITLE,
    WITHOUT_TEXT,
}
