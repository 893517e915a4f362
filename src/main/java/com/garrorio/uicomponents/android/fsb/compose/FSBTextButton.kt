package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.LinearProgressComposables
import a_plugin.colors
import a_plugin.typography
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The FSB text button: a label in the primary content colour. Its [state] disables it, shows a
 * spinner in place of the label, or hides it.
 */
@Composable
fun renderTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    state: ButtonState = EnabledButtonState,
) {
    if (!state.isVisible) return
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = state.isEnabled && !state.isLoading,
        colors =
            ButtonDefaults.textButtonColors(
                contentColor = colors.content.primary,
                disabledContentColor = colors.content.tertiary,
            ),
    ) {
        if (state.isLoading) {
            LinearProgressComposables(
                color = colors.content.primary,
                strokeWidth = 2.dp,
                modifier = Modifier.size(20.dp),
            )
        } else {
            Text(text = text, style = typography.label)
        }
    }
}
