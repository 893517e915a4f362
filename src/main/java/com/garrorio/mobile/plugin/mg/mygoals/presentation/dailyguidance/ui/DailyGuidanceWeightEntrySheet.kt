/*
 * Shows a sheet for entering a weight in kilograms and sends edits, dismissal and submission back
 * to the caller through callbacks. The caller owns the weight string and must pass each
 * onWeightChanged value back in as weight, because the field only shows what it is given. While
 * isDisabled is true, dismissing and editing do nothing. A non-null errorMessage appears as an
 * error toast pinned to the top centre.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ContentHuggingSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.NumberTextField
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.DefaultState
import com.garrorio.uicomponents.android.fsb.compose.DisabledState
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import a_plugin.ToastData
import a_plugin.ToastType
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents

@Composable
@Suppress("LongParameterList")
internal fun DailyGuidanceWeightEntrySheet(
    weight: String,
    isDisabled: Boolean,
    isEnabled: Boolean,
    errorMessage: String? = null,
    onWeightChanged: (String) -> Unit,
    onKeyboardDone: (() -> Unit)? = {},
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
) {
    // isDisabled is checked first, so it wins when both flags are true. For example,
    // isDisabled=true with isEnabled=true gives DisabledState, and both false gives DefaultState.
    val primaryEnabled = when {
        isDisabled -> DisabledState
        isEnabled -> Enabled
        else -> DefaultState
    }
    // The dismiss wrapper is remembered with isDisabled and onDismiss as keys, so it is rebuilt
    // only when one of them changes. The toast's callback is onKeyboardDone, or a no-op when that
    // is null.
    ContentHuggingSheet(
        onDismiss = remember(isDisabled, onDismiss) { { if (!isDisabled) onDismiss() } },
        buttonText = stringResource(R.string.tmde_general_button_save),
        onBackClicked = onSubmit,
        textFieldState = primaryEnabled,
        title = stringResource(R.string.tmde_mobile_mygoals_overview_adjustcurrentweight_title),
        iconRes = com.garrorio.evromex.R.drawable.ic_close,
        topBar = {
            errorMessage?.let { message ->
                FSBToastComponents.FSBToast(
                    ToastData(message, ToastType.ERROR),
                    onKeyboardDone ?: {},
                    Modifier.align(Alignment.TopCenter),
                )
            }
        },
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label is the placeholder resource formatted with the kg unit string. The decimal
            // keyboard allows fractional weights.
            NumberTextField(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(
                    R.string.tmde_mobile_mygoals_overview_adjustcurrentweight_placeholder,
                    stringResource(R.string.tmde_mobile_mygoals_general_unit_kg),
                ),
                value = weight,
                keyboardType = KeyboardType.Decimal,
                onValueChanged = { updatedWeight ->
                    if (!isDisabled) {
                        // Edits are dropped while disabled, so the shown value stays frozen.
                        onWeightChanged(updatedWeight)
                    }
                },
                onDone = {
                    if (isEnabled && !isDisabled) {
                        // The keyboard's done action submits only in the same case that gives the
                        // Enabled button state.
                        onSubmit()
                    }
                },
            )

            Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s)))
        }
    }
}
