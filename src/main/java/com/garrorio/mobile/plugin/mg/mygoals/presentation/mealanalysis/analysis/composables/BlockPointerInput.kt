package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import a_plugin.PointerEventPass

import androidx.compose.ui.input.pointer.PointerInputEventHandler

/**
 * Pointer input handler that, for every pointer event received in the
 * [PointerEventPass.Initial] pass, consumes all of its changes, so that pointer-input
 * handlers below it only see already-consumed changes.
 */
private val BlockPointerInput =
    PointerInputEventHandler {
        awaitPointerEventScope {
            // Runs until the pointer-input coroutine is cancelled.
            while (true) {
                // The Initial pass comes before descendants see the event, so their changes arrive
                // already consumed.
                val initialEvent = this.awaitPointerEvent(PointerEventPass.Initial)
                initialEvent.changes.forEach { it.consume() }
            }
        }
    }
