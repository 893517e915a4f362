package com.garrorio.uicomponents.android.fsb.compose

import androidx.compose.ui.graphics.vector.ImageVector

/** What an FSB button's label area shows: its label, a success text, or the spinner (LoadingAction). */
interface ActionState {
    data class Normal(val text: String, val iconVector: ImageVector?) : ActionState

    data class Success(val successText: String) : ActionState
}

/** The button content states under the names the FSB buttons use. */
typealias ButtonContentState = TextFieldState
typealias DefaultState = Enabled
typealias LoadingState = Loading
typealias DisabledState = Disabled
