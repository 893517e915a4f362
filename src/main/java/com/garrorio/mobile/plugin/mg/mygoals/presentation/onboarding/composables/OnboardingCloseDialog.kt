/*
 * Shows a confirmation pop-up asking whether to quit onboarding, built from the shared PopUp
 * component with localized title, message and button texts. Whether it is shown depends only on
 * the visible flag from the caller, since nothing here keeps state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.template.R

/**
 * The confirm button calls onCloseConfirmed, while both the dismiss button and PopUp's onDismiss
 * call onCloseDialogDismissed. Nothing here sets visible to false, so hiding the pop-up depends on
 * the value the caller passes next.
 */
@Composable
fun OnboardingClosePopUp(
    visible: Boolean,
    onCloseConfirmed: () -> Unit,
    onCloseDialogDismissed: () -> Unit
) {
    // Both buttons use the TERTIARY style, so neither action is styled differently from the other.
    PopUp(
        configuration = PopUpConfiguration(
            isShown = visible,
            title = stringResource(R.string.tmde_mobile_mygoals_onboarding_alert_quit_title),
            body = stringResource(R.string.tmde_mobile_mygoals_onboarding_alert_quit_message),
            confirm = PopUpButtonConfig(
                text = stringResource(R.string.tmde_general_button_close),
                onClick = onCloseConfirmed,
                style = PopUpButtonStyle.TERTIARY
            ),
            dismiss = PopUpButtonConfig(
                text = stringResource(R.string.tmde_mobile_mygoals_onboarding_alert_quit_button_quit),
                onClick = onCloseDialogDismissed,
                style = PopUpButtonStyle.TERTIARY
            ),
            onDismiss = onCloseDialogDismissed
        )
    )
}
