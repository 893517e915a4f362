/*
 * Wraps Material 3's OutlinedTextField in the app theme's body style. Empty label and placeholder
 * strings, and blank supporting text, become absent slots, and edits over a length limit are
 * dropped. maxTextLines follows singleLine by default: one line for a single-line field, unbounded
 * otherwise.
 */
package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.AppTheme
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The FSB outlined text field: a label above, a placeholder while empty and a supporting line below
 * (shown in the error colour when [isError]). Input longer than [maxLength] is not taken.
 */
@Composable
fun FsbTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    placeholder: String = "",
    supportingText: String = "",
    isError: Boolean = false,
    maxLength: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    maxTextLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    readOnly: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingAccessory: (@Composable () -> Unit)? = null,
) {
    // An edit longer than maxLength never reaches onValueChange, so the field keeps the previous
    // value; with maxLength 5, a sixth character has no effect. Label and placeholder are left out
    // only when empty, while supporting text is also left out when blank (spaces only).
    OutlinedTextField(
        value = value,
        onValueChange = { if (it.length <= maxLength) onValueChange(it) },
        modifier = modifier,
        readOnly = readOnly,
        textStyle = AppTheme.typography.body,
        label = label.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        placeholder = placeholder.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        trailingIcon = trailingAccessory,
        supportingText = supportingText.takeIf { it.isNotBlank() }?.let { { Text(it) } },
        isError = isError,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxTextLines,
    )
}
