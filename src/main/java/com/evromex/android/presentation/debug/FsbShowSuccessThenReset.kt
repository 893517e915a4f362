/*
 * Waits three seconds, shows Success carrying successText for one second, then restores Enabled,
 * four seconds in all. Cancelling midway can leave Success in place.
 */
package com.evromex.android.presentation.debug

import androidx.compose.runtime.MutableState
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun FsbShowSuccessThenReset(
    successText: String,
    customButtonsState: MutableState<TextFieldState>
) {
    delay(3000.milliseconds)
    customButtonsState.value = TextFieldState.Success(successText)
    delay(1000.milliseconds)
    customButtonsState.value = Enabled
}
