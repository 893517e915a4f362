package com.garrorio.uicomponents.android.fsb.compose

import a_plugin.ButtonState
import a_plugin.ButtonTypeKey

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The KDX buttons' kinds: the filled primary and the outlined secondary FSB button. */
enum class ButtonType(val key: ButtonTypeKey) { PRIMARY(ButtonTypeKey.TEXT), SECONDARY(ButtonTypeKey.OUTLINED_TEXT_ICON) }

/** A KDX button of [buttonType] (declared nowhere; written from the debug menu): the FSB button of that kind in [buttonState]. */
@Composable
fun KDXButtonByType(
    text: String,
    onClick: () -> Unit,
    buttonType: ButtonType,
    modifier: Modifier = Modifier,
    buttonState: TextFieldState = Enabled,
) = FSBButtonForState(
    buttonState = ButtonState(buttonType.key, isEnabled = buttonState != Disabled, isLoading = buttonState == Loading),
    onClick = onClick,
    modifier = modifier,
    text = text,
    enabled = buttonState != Disabled,
)
