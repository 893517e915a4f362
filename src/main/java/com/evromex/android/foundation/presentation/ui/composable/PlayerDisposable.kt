/*
 * Releases the wrapped ExoPlayer when the Compose effect that returns this result leaves
 * composition.
 */
package com.evromex.android.foundation.presentation.ui.composable

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(private val exoPlayer: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer.release()
    }
}
