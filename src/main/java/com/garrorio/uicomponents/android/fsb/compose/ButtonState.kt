package com.garrorio.uicomponents.android.fsb.compose

/**
 * What an FSB button shows: enabled or not, a spinner in place of its label, or nothing at all.
 */
sealed class ButtonState(
    val isEnabled: Boolean,
    val isLoading: Boolean,
    val isVisible: Boolean,
)

object EnabledButtonState : ButtonState(isEnabled = true, isLoading = false, isVisible = true)

object DisabledButtonState : ButtonState(isEnabled = false, isLoading = false, isVisible = true)

object LoadingButtonState : ButtonState(isEnabled = true, isLoading = true, isVisible = true)

object HiddenButtonState : ButtonState(isEnabled = false, isLoading = false, isVisible = false)
