/*
 * Waits three seconds, then sets the given state to Enabled. If the caller is cancelled during the
 * delay, the state is left untouched.
 */
package com.evromex.android.presentation.debug

import androidx.compose.runtime.MutableState
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun FsbResetAfterDelay(customButtonsState: MutableState<TextFieldState>) {
    delay(3000.milliseconds)
    customButtonsState.value = Enabled
}
