/*
 * Shows the confirmation dialog for deleting a recipe, with a confirm button, a cancel button, a
 * title and a message. Each element is tagged from DeleteRecipeConfirmationAlertTestTags. The
 * dialog itself keeps no state: isDeleting comes from the caller, and the caller decides when to
 * show or remove it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

/**
 * Pass isDeleting = true while the deletion runs. The confirm button then shows Loading, the
 * cancel button becomes Disabled and outside taps stop calling onCancel. onConfirm and onCancel
 * only report the choice, so the dialog stays on screen until the caller stops composing it, for
 * example after the deletion succeeds or fails.
 */
@Composable
fun DeleteRecipeConfirmationAlert(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    isDeleting: Boolean = false
) {
    // The dialog takes the full width so it lines up with the other elements. The testTag on the
    // outer modifier lets UI tests check that the dialog is present, and the tags on the buttons
    // and texts let them reach each part.
    AlertDialog(
        // The dialog cannot be dismissed while the deletion is running
        onDismissRequest = { if (!isDeleting) onCancel() },
        confirmButton = {
            val state: TextFieldState = if (isDeleting) Loading else Enabled
            FSBTextIconButton(
                onConfirm,
                Modifier.testTag(DeleteRecipeConfirmationAlertTestTags.DELETE_RECIPE_CONFIRMATION_ALERT_CONFIRM_BUTTON_TAG),
                stringResource(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_button_confirm),
                state = state
            )
        },
        modifier = Modifier
            .fillMaxWidth()
            .testTag(DeleteRecipeConfirmationAlertTestTags.DELETE_RECIPE_CONFIRMATION_ALERT_TAG),
        dismissButton = {
            val state: TextFieldState = if (isDeleting) Disabled else Enabled
            FSBTextIconButton(
                onCancel,
                Modifier.testTag(DeleteRecipeConfirmationAlertTestTags.DELETE_RECIPE_CONFIRMATION_ALERT_CANCEL_BUTTON_TAG),
                stringResource(R.string.tmde_general_button_cancel),
                state = state
            )
        },
        title = {
            Text(
                text = stringResource(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_title),
                modifier = Modifier.testTag(DeleteRecipeConfirmationAlertTestTags.DELETE_RECIPE_CONFIRMATION_ALERT_TITLE_TAG)
            )
        },
        text = {
            Text(
                text = stringResource(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_message),
                modifier = Modifier.testTag(DeleteRecipeConfirmationAlertTestTags.DELETE_RECIPE_CONFIRMATION_ALERT_MESSAGE_TAG)
            )
        }
    )
}
