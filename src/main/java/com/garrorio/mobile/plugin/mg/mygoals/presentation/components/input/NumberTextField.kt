/*
 * Renders a full-width, single-line numeric text field by wrapping FsbTextField, plus a themed
 * preview of it. The caller owns the text: value comes in and each edit goes back out through
 * onValueChanged. A non-blank errorMessage turns on the error state and is shown as supporting
 * text, and any IME action calls onDone.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input

import a_plugin.AppTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.garrorio.uicomponents.android.fsb.compose.FsbTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
internal fun NumberTextField(
    modifier: Modifier = Modifier,
    label: String,
    placeholder: String = "",
    value: String = "",
    errorMessage: String = "",
    keyboardType: KeyboardType = KeyboardType.Number,
    imeAction: ImeAction = ImeAction.Done,
    onValueChanged: (String) -> Unit,
    onDone: () -> Unit = {}
) {
    // The caller's modifier is applied first, then full width and the shared test tag so UI tests
    // can find the field.
    val elementModifier = modifier.fillMaxWidth().testTag(NumberTextFieldTestTags.NUMBER_TEXT_FIELD_TAG)
    // A message of only spaces counts as no error, because isNotBlank is false for it, yet that
    // same string is still passed as supporting text.
    val isError = errorMessage.isNotBlank()
    // Every IME action finishes the input
    val keyboardActions = KeyboardActions(
        onDone = { onDone() },
        onGo = { onDone() },
        onNext = { onDone() },
        onPrevious = { onDone() },
        onSearch = { onDone() },
        onSend = { onDone() }
    )

    // Capitalization and autocorrect are turned off and maxLength is 16, and the new text is
    // forwarded unchanged to onValueChanged.
    FsbTextField(
        value = value,
        isError = isError,
        label = label,
        placeholder = placeholder,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = keyboardActions,
        onValueChange = { onValueChanged(it) },
        supportingText = errorMessage,
        maxLength = 16,
        singleLine = true,
        modifier = elementModifier
    )
}

@Composable
private fun FloatTextFieldPreview(data: NumberTextFieldPreviewProvider.NumberTextFieldPreviewData) {
    AppTheme {
        // The preview keeps its own state, starting at "100", so that typing in interactive mode
        // updates the shown value.
        var value by remember { mutableStateOf("100") }
        NumberTextField(
            label = data.label,
            placeholder = data.placeholder,
            value = value,
            keyboardType = data.keyboardType,
            errorMessage = data.errorMessage,
            onValueChanged = { value = it }
        )
    }
}
