/*
 * Suspends for three seconds, then writes Enabled into the given Compose state, so any composable
 * reading it recomposes with the button enabled.
 */
package com.evromex.android.presentation.debug

import androidx.compose.runtime.MutableState
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

suspend fun FsbResetAfterDelayAlt(customButtonsState: MutableState<TextFieldState>) {
    delay(3000.milliseconds)
    customButtonsState.value = Enabled
}
