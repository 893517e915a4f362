/*
 * Shows a modal bottom sheet asking the user to confirm removing memories, with a cancel button
 * and a remove button. The public composable owns the sheet state and passes it to the content.
 * Each button launches a coroutine in a composition-scoped scope that animates the sheet closed
 * and only then runs the matching callback. Dismissing by swipe or outside tap goes to
 * onDismissRequest instead and runs neither button callback.
 */
package com.evromex.android.foundation.presentation.webview.composable

import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.garrorio.evromex.R
import kotlinx.coroutines.launch

/** The confirmation before the memories are turned off and removed, as a bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoveMemoriesActionSheet(
    onCancel: () -> Unit,
    onRemoveAll: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The state is remembered across recompositions, so the content's hide() calls act on the same
    // sheet shown here.
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState) {
        RemoveMemoriesContent(onCancel, onRemoveAll, sheetState)
    }
}

/** The sheet's title, text and its cancel and remove buttons; each button hides the sheet first. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RemoveMemoriesContent(
    onCancel: () -> Unit,
    onRemoveAll: () -> Unit,
    sheetState: SheetState,
) {
    // This scope is tied to the content's lifetime; if the content leaves composition mid-hide,
    // the coroutine is cancelled and the callback does not run.
    val scope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxWidth().padding(
            start = dimensionResource(R.dimen.spacing_3s),
            top = dimensionResource(R.dimen.spacing_5s),
            end = dimensionResource(R.dimen.spacing_3s),
        )
    ) {
        Text(
            stringResource(R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_removememories_title),
            Modifier.fillMaxWidth(),
            style = appTypography().title,
        )
        Text(
            stringResource(R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_removememories_body),
            Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing_1_5s)),
            style = appTypography().body,
        )
        // The divider uses the theme's outline border colour and separates the text from the
        // buttons.
        HorizontalDivider(Modifier.padding(top = dimensionResource(R.dimen.spacing_3s)), color = appColors().border.outline)
        // The remove button fills whatever width is left after the cancel button and the spacing.
        Row(
            Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.spacing_2s)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        ) {
            // onClick is not a suspending lambda, so the suspending hide has to be launched in
            // scope.
            OutlinedButton(onClick = { scope.launch { hideSheetAndCancel(sheetState, onCancel) } }) {
                Text(stringResource(R.string.tmde_general_button_cancel))
            }
            Button(onClick = { scope.launch { hideSheetAndRemoveAll(sheetState, onRemoveAll) } }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.tmde_mobile_assistant_personalisedmemories_actionsheet_removememories_button_remove))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideSheetAndCancel(
    sheetState: SheetState,
    onCancel: () -> Unit,
) {
    // onCancel runs only once hide() returns, and a throw there skips it.
    sheetState.hide()
    onCancel()
}

@OptIn(ExperimentalMaterial3Api::class)
private suspend fun hideSheetAndRemoveAll(
    sheetState: SheetState,
    onRemoveAll: () -> Unit,
) {
    // This follows the same order as the cancel path: the sheet finishes hiding before onRemoveAll
    // runs, so the caller acts on an already closed sheet.
    sheetState.hide()
    onRemoveAll()
}
