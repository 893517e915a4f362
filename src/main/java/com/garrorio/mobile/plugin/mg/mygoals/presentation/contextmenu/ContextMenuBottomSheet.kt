/*
 * Shows a per-item context menu as a modal bottom sheet and sends each choice either straight to a
 * view model obtained through Koin or through a confirmation step first. ContextMenuBottomSheet
 * keeps local flags for the remove confirmation pop-up, the date picker and the sheet's own
 * visibility. It maps one-shot view model events to the caller's error, success and removal
 * callbacks using strings resolved in advance. Cook today calls the view model at once, add to my
 * week opens a date picker whose picks feed the view model before confirmation, and remove hides
 * the sheet and asks for confirmation before calling the view model. ContextMenuBottomSheetContent
 * lays out the rows, and ContextMenuItem draws one tappable icon-and-label row.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu

import a_plugin.AppTheme
import androidx.compose.material3.ButtonDefaults

import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.DateSelectDialog
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.model.ContextMenuUiEvent
import com.garrorio.mobile.plugin.template.R
import androidx.annotation.DrawableRes
import androidx.compose.ui.res.painterResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * A modal bottom sheet that displays context menu options for a flexible meal plan item.
 *
 * It orchestrates the display of the main menu and any necessary confirmation dialogs.
 *
 * @param id The id of the item to which the context menu applies.
 * @param onDismiss Action to perform when the bottom sheet is dismissed without a selection.
 * @param onError Action to perform when an error occurs, receiving an error message.
 * @param onSuccess Action to perform on a successful operation, receiving a success message.
 * @param onRemoved Action to perform when the view model reports a loading event.
 * @param showRemoveOption If true, a "remove" option will be displayed.
 * @param isSheetVisible If false, the bottom sheet content is not shown.
 */
@Composable
fun ContextMenuBottomSheet(
    id: String,
    onDismiss: () -> Unit,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
    onRemoved: () -> Unit = {},
    showRemoveOption: Boolean = false,
    isSheetVisible: Boolean = true,
) {
    // The item id and showRemoveOption are handed to the view model as construction parameters, so
    // the injected instance is set up for this specific item and option set.
    val contextMenuViewModel = koinInject<ContextMenuViewModel>(
        parameters = { parametersOf(id, showRemoveOption) },
    )
    // Reading value here makes the composable recompose on each new state; lifecycle-aware
    // collection stops while the lifecycle is below STARTED. The state supplies the picker's date
    // bounds and display text.
    val state = contextMenuViewModel.getState().collectAsStateWithLifecycle().value
    // These strings are resolved during composition because the event handler below runs outside
    // composition, where stringResource cannot be called.
    val defaultErrorMessage = stringResource(R.string.tmde_mobile_mygoals_general_error_generic)
    val addedToTodaySuccess = stringResource(R.string.tmde_mobile_mygoals_flexplan_options_toast_addtotoday)
    val addedToMyWeekSuccess = stringResource(R.string.tmde_mobile_mygoals_flexplan_options_toast_addtomyweek)
    val removeFlexOptionSuccess = stringResource(R.string.tmde_mobile_mygoals_flexplan_options_toast_remove)
    var showDatePickerDialog by remember { mutableStateOf(false) }
    var showRemoveDialog by remember { mutableStateOf(false) }
    // Keyed on isSheetVisible, so each time the caller changes that flag this resets to true and a
    // sheet hidden by cancel or remove shows again.
    var isVisible by remember(isSheetVisible) { mutableStateOf(true) }

    // Every error event is reported with the same generic message whatever it carries, and each
    // success subtype picks its own toast text.
    contextMenuViewModel.getEvents().collectAsLaunchedEffect { event ->
        when (event) {
            is ContextMenuUiEvent.OnError -> onError(defaultErrorMessage)
            ContextMenuUiEvent.Loading -> onRemoved()
            is ContextMenuUiEvent.Success.AddedToMyWeek -> onSuccess(addedToMyWeekSuccess)
            is ContextMenuUiEvent.Success.RemovedFlexOption -> onSuccess(removeFlexOptionSuccess)
            is ContextMenuUiEvent.Success.AddedToToday -> onSuccess(addedToTodaySuccess)
        }
    }
    // The pop-up is always composed and shown only through isShown; it does not depend on
    // isSheetVisible or isVisible, so it can appear while the sheet itself is hidden.
    PopUp(
        configuration = PopUpConfiguration(
            isShown = showRemoveDialog,
            title = stringResource(R.string.tmde_mobile_mygoals_flexplan_options_alert_remove_title),
            body = stringResource(R.string.tmde_mobile_mygoals_flexplan_options_alert_remove_message),
            confirm = PopUpButtonConfig(
                stringResource(R.string.tmde_recipe_option_remove),
                {
                    // The pop-up flag is cleared before the removal request, and isVisible is left
                    // false, so the sheet does not come back after a confirmed removal; the
                    // outcome arrives later as an event.
                    showRemoveDialog = false
                    contextMenuViewModel.removeFlexOption()
                },
                PopUpButtonStyle.TERTIARY,
            ),
            dismiss = PopUpButtonConfig(
                stringResource(R.string.tmde_general_button_cancel),
                {
                    // Cancel and tapping outside the pop-up both set isVisible back to true,
                    // returning the user to the menu they came from.
                    showRemoveDialog = false
                    isVisible = true
                },
                PopUpButtonStyle.TERTIARY,
            ),
            onDismiss = {
                showRemoveDialog = false
                isVisible = true
            },
        ),
    )

    // Both flags must be true: the caller's isSheetVisible and the internal isVisible. For
    // example, after tapping remove, isVisible is false, so the sheet leaves composition while the
    // confirmation pop-up is shown.
    if (isSheetVisible) {
        if (isVisible) {
            // Add to my week leaves the sheet in place and layers the date picker over it. Dismiss
            // clears isVisible before notifying the caller, so the sheet closes even if the caller
            // keeps isSheetVisible true.
            ContextMenuBottomSheetContent(
                onCookToday = {
                    contextMenuViewModel.onCookToday()
                },
                onAddToMyWeek = {
                    showDatePickerDialog = true
                },
                onRemove = {
                    isVisible = false
                    showRemoveDialog = true
                },
                onDismiss = {
                    isVisible = false
                    onDismiss()
                },
                onError = onError,
                showRemoveOption = showRemoveOption,
            )
        }
    }

    // Each picked date is forwarded to onDateChanged as it changes, while confirm calls
    // onAddToMyWeek with no argument, so the view model must already hold the chosen date when
    // confirm fires. Bounds and shown text come from the current state.
    DateSelectDialog(
        isVisible = showDatePickerDialog,
        title = stringResource(R.string.tmde_mobile_mygoals_general_datepicker_title),
        locale = state.displayDate,
        formattedDate = state.displayDateText,
        maxDate = state.maxDateAsUtcMillis,
        minDate = state.minDateAsUtcMillis,
        onConfirm = {
            showDatePickerDialog = false
            contextMenuViewModel.onAddToMyWeek()
        },
        onDateSelected = contextMenuViewModel::onDateChanged,
        onDismiss = { showDatePickerDialog = false },
    )
}

/**
 * A Composable that displays the entire bottom sheet content.
 *
 * @param onCookToday Action for the "cook today" option.
 * @param onAddToMyWeek Action for the "add to my week" option.
 * @param onRemove Action for the "remove" option.
 * @param onDismiss Action for dismissing the sheet or pressing the bottom button.
 * @param onError Action to perform when an error occurs.
 * @param showRemoveOption If true, the "remove" option will be shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContextMenuBottomSheetContent(
    onCookToday: () -> Unit,
    onAddToMyWeek: () -> Unit,
    onRemove: () -> Unit,
    onDismiss: () -> Unit,
    onError: (String) -> Unit,
    showRemoveOption: Boolean,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded instead of stopping at half
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // An outside tap, back press or swipe-down all reach onDismiss, the same callback as the
    // Cancel button. The drag handle is removed and the content gets zero window insets, so the
    // column fills the sheet edge to edge.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        scrimColor = Color.Black.copy(alpha = 0.32f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) },
    ) {
        // The surface colour is painted on the column so the rows and the cancel area share one
        // background.
        Column(
            modifier = Modifier
                .background(appColors().surface.primary, RectangleShape)
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s)))
            ContextMenuItem(
                icon = com.garrorio.evromex.R.drawable.icon_cook_today,
                text = stringResource(R.string.tmde_recipe_button_cooktoday),
                onClicked = onCookToday,
            )
            ContextMenuItem(
                icon = com.garrorio.evromex.R.drawable.icon_add_my_week,
                text = stringResource(R.string.tmde_recipe_option_addtomyweek),
                onClicked = onAddToMyWeek,
            )
            // Adding to the shopping cart is not supported yet, so an error is reported instead.
            ContextMenuItem(
                icon = com.garrorio.evromex.R.drawable.icon_shopping_cart,
                text = stringResource(R.string.tmde_recipe_option_addtoshoppingcart),
                onClicked = { onError("Feature not yet implemented") },
            )

            // The remove row appears only when requested and is drawn with the destructive colour
            // for both icon and label.
            if (showRemoveOption) {
                ContextMenuItem(
                    icon = com.garrorio.evromex.R.drawable.icon_remove,
                    text = stringResource(R.string.tmde_recipe_option_remove),
                    onClicked = onRemove,
                    isDestructive = true,
                )
            }

            Spacer(Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))

            // A one-dp Spacer with a background acts as the divider between the action rows and
            // the cancel button.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(appColors().border.subtle, RectangleShape),
            )

            Spacer(Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))

            // The minimum height keeps the cancel button at least the standard Material button
            // height even though its width is stretched to the sheet.
            TextButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = ButtonDefaults.MinHeight),
            ) {
                Text(text = stringResource(R.string.tmde_general_button_cancel))
            }

            Spacer(Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s)))
        }
    }
}

/**
 * Preview with showRemoveOption true so all four rows, including the destructive one, are
 * rendered.
 */
@Preview
@Composable
private fun ContextMenuBottomSheetContentPreview() {
    AppTheme {
        ContextMenuBottomSheetContent(
            onCookToday = {},
            onAddToMyWeek = {},
            onRemove = {},
            onDismiss = {},
            onError = {},
            showRemoveOption = true,
        )
    }
}

/**
 * One full-width row that runs onClicked when tapped. Because clickable comes after padding in the
 * modifier chain, the padded margin around the row is not part of the tap and ripple area.
 * isDestructive switches both the icon tint and the text colour to the negative colour.
 */
@Composable
fun ContextMenuItem(
    @DrawableRes icon: Int,
    text: String,
    onClicked: () -> Unit,
    isDestructive: Boolean = false,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1_5s))
            .clickable(
                onClick = { onClicked() },
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the adjacent text already labels the row.
        // The test tags are the same on every row, so a test matching a tag finds one node per
        // row.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(DpSize(24.dp, 24.dp))
                .testTag("context_menu_item_icon_tag"),
            tint = if (isDestructive) appColors().content.negative else appColors().content.primary,
        )
        // The gap between icon and label uses the same spacing value as the row's outer padding.
        Spacer(Modifier.width(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1_5s)))
        Text(
            modifier = Modifier.testTag("context_menu_item_text_tag"),
            text = text,
            style = appTypography().body,
            color = if (isDestructive) appColors().content.negative else appColors().content.primary,
        )
    }
}
