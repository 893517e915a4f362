/*
 * Shows a confirmation dialog before a meal is deleted, built from the shared PopUp component with
 * localized title, message and two tertiary-styled buttons. The composable holds no state of its
 * own: whether the dialog is shown comes only from visible, so the caller decides when it hides.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal

import androidx.compose.runtime.Composable

import androidx.compose.ui.res.stringResource

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.template.R

@Composable
fun MealDeleteConfirmationPopUp(
    visible: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // onCancel is wired to both the dismiss button and PopUp's onDismiss, so both of those paths
    // end in cancel; only the confirm button reaches onConfirm.
    PopUp(
        configuration = PopUpConfiguration(
            isShown = visible,
            title = stringResource(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_title),
            body = stringResource(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_message),
            confirm = PopUpButtonConfig(
                text = stringResource(R.string.tmde_mobile_mygoals_dashboard_allmeals_delete_alert_button_confirm),
                onClick = onConfirm,
                style = PopUpButtonStyle.TERTIARY,
            ),
            dismiss = PopUpButtonConfig(
                text = stringResource(R.string.tmde_general_button_cancel),
                onClick = onCancel,
                style = PopUpButtonStyle.TERTIARY,
            ),
            onDismiss = onCancel,
        ),
    )
}
