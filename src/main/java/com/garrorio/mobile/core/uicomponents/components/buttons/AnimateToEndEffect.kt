/*
 * A suspend invoke operator, called within a coroutine scope, sets the held Boolean state to true.
 */
package com.garrorio.mobile.core.uicomponents.components.buttons

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class AnimateToEndEffect(
    private val animateToEndState: MutableState<Boolean>,
) {
    suspend operator fun CoroutineScope.invoke() {
        animateToEndState.value = true
    }
}
