/*
 * Puts a code string on the clipboard and sets a shared copied flag; the reset helper waits only
 * while that flag is true, so it clears the flag only after a copy.
 */
package com.garrorio.mobile.core.internal.plugins.communication.topicdetails.composables

import a_plugin.HandlerResult
import a_plugin.InputHandler
import a_plugin.LiveStateFlow
import android.content.ClipData
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Clears the copied flag again three seconds after it was set.
private suspend fun resetCopiedAfterDelay(copied: LiveStateFlow<Boolean>) {
    if(copied.value) {
        delay(3000.milliseconds)
        copied.value = false
    }
}

private suspend fun copyCodeToClipboard(
    clipboard: InputHandler,
    code: String,
    copied: LiveStateFlow<Boolean>
) {
    // The code is wrapped as plain-text ClipData labelled "plain text" before it goes to the
    // clipboard handler.
    clipboard.setClip(HandlerResult(ClipData.newPlainText("plain text", code)))
    copied.value = true
}
