package com.evromex.android.foundation.presentation.webview

import a_plugin.ActionItem
import a_plugin.ManageMemoriesUIState
import a_plugin.ManageMemoriesViewModel
import a_plugin.MemoriesAction
import a_plugin.MemoriesSheet
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.webview.composable.RemoveMemoriesActionSheet
import com.garrorio.evromex.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * What the manage memories toolbar's buttons do: close the screen, open the memories' action sheet;
 * and what closes its remove confirmation.
 */
internal class ManageMemoriesListener(val onClose: () -> Unit, val onMenuClick: () -> Unit, val onSheetClosed: () -> Unit)

/**
 * The toolbar's listener: its close button ends the screen, its menu opens the memories' action
 * sheet; the remove confirmation closes to no sheet (what removing the memories sends is declared
 * nowhere, so its remove button only closes it).
 */
@Composable
internal fun ManageMemoriesWebViewFragment.rememberManageMemoriesListener(viewModel: ManageMemoriesViewModel): ManageMemoriesListener =
    remember(this, viewModel) {
        ManageMemoriesListener(
            onClose = { activity?.finish() },
            onMenuClick = { viewModel.manageMemories() },
            onSheetClosed = { viewModel.setVisibleSheet(MemoriesSheet.None) },
        )
    }

/**
 * The manage memories toolbar: the personalized memory title, a close button, and the menu once
 * the page has loaded; over the screen, the remove confirmation while the state asks for it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ManageMemoriesToolbar(state: ManageMemoriesUIState, listener: ManageMemoriesListener) {
    TopAppBar(
        title = {
            Text(stringResource(R.string.tmde_mobile_assistant_personalized_memory), style = appTypography().title, color = appColors().content.primary)
        },
        navigationIcon = {
            IconButton(onClick = listener.onClose) {
                Icon(painterResource(R.drawable.ic_close), contentDescription = stringResource(R.string.tmde_general_button_close))
            }
        },
        actions = {
            if (state.isMenuVisible) {
                IconButton(onClick = listener.onMenuClick) {
                    Icon(painterResource(R.drawable.ic_menu_more), contentDescription = stringResource(R.string.assistant_menu))
                }
            }
        },
    )
    if (state.visibleSheet == MemoriesSheet.RemoveConfirmation) {
        RemoveMemoriesActionSheet(onCancel = listener.onSheetClosed, onRemoveAll = listener.onSheetClosed, onDismissRequest = listener.onSheetClosed)
    }
}

/**
 * Shows the sheet the view model asks for, each time it changes: the action sheet of the memories'
 * choices (feedback opens its page, turning off and removing asks for confirmation). Closing the
 * sheet without a choice sets it back to none.
 */
internal suspend fun ManageMemoriesWebViewFragment.observeManageMemoriesState(viewModel: ManageMemoriesViewModel) {
    viewModel.state.map { it.visibleSheet }.distinctUntilChanged().collect { sheet ->
        if (sheet == MemoriesSheet.ActionSheet) {
            MvpFragment.showActionSheet(
                this,
                actionItems = MemoriesAction.values().map { ActionItem(it) },
                onActionItemClick = { item, _, _ ->
                    viewModel.setVisibleSheet(MemoriesSheet.None)
                    when (item.type as MemoriesAction) {
                        MemoriesAction.PROVIDE_FEEDBACK ->
                            presenter.runActionWithText("com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_TOKEN", "copilot.assistant:memory:feedback")
                        MemoriesAction.TURN_OFF_AND_REMOVE_MEMORIES -> viewModel.removeMemories()
                    }
                },
                onDismissBlock = {
                    if (viewModel.state.value.visibleSheet == MemoriesSheet.ActionSheet) viewModel.setVisibleSheet(MemoriesSheet.None)
                },
            )
        }
    }
}
