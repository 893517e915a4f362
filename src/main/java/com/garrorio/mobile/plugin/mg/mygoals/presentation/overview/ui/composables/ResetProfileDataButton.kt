/*
 * Shows a full-width tappable text row that opens a confirmation pop-up instead of acting right
 * away. Whether the pop-up is visible is kept in a remembered boolean local to this composable, so
 * it survives recomposition but not removal from the composition. Confirm hides the pop-up and
 * then calls onConfirm. The cancel button and onDismiss only hide it, so onConfirm runs only after
 * an explicit confirm.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

import a_plugin.appColors
import a_plugin.appTypography

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration

/**
 * onConfirm runs only from the pop-up's confirm button. The caller's modifier comes first in the
 * Column's chain, so it wraps this function's own fill, click and padding modifiers.
 */
@Composable
fun ResetProfileDataButton(
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Whether the confirmation pop-up is shown
    val isPopUpVisible = remember { mutableStateOf(false) }

    // clickable comes before padding, so the padded area counts as part of the tap target, not
    // just the text. A tap only sets the flag to true, and the recomposition that follows shows
    // the pop-up.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { isPopUpVisible.value = true }
            .padding(vertical = dimensionResource(R.dimen.spacing_2s)),
    ) {
        // Carries the tag from ResetProfileDataButtonTestTags, so tests and this code use the same
        // string. The tag is on the Text rather than on the clickable Column.
        Text(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                .align(Alignment.CenterHorizontally)
                .testTag(ResetProfileDataButtonTestTags.RESET_PROFILE_BUTTON_TAG),
            text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_preferences_resetprofile_button),
            style = appTypography().label,
            color = appColors().text.primary,
        )
    }

    // PopUp is called on every composition, with isShown following the flag. Confirm clears the
    // flag before calling onConfirm, so the flag is already false even if onConfirm throws. Both
    // buttons use the TERTIARY style.
    PopUp(
        configuration = PopUpConfiguration(
            isShown = isPopUpVisible.value,
            title = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_resetprofile_alert_title),
            body = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_resetprofile_alert_message),
            confirm = PopUpButtonConfig(
                text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_resetprofile_alert_button_confirm),
                onClick = {
                    isPopUpVisible.value = false
                    onConfirm()
                },
                style = PopUpButtonStyle.TERTIARY,
            ),
            dismiss = PopUpButtonConfig(
                text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_general_button_cancel),
                onClick = { isPopUpVisible.value = false },
                style = PopUpButtonStyle.TERTIARY,
            ),
            onDismiss = { isPopUpVisible.value = false },
        )
    )
}
