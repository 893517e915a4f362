package com.garrorio.uicomponents.android.fsb.compose

/**
 * The state an FSB button is shown in: pressable, greyed out, or busy with its spinner.
 */
sealed interface TextFieldState {
    /** Done: the button shows [successText] in place of its label. */
    data class Success(val successText: String) : TextFieldState
}

data object Enabled : TextFieldState

data object Disabled : TextFieldState

data object Loading : TextFieldState
