/*
 * Mirrors the player's playback state into a Compose MutableState: true only while ready, false
 * for every other state.
 */
package com.evromex.android.foundation.presentation.ui.composable

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class VideoPlayerPresentationListener(
    private val isPlayingDelegate: MutableState<Boolean>
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        // 3 is the player's ready state
        isPlayingDelegate.value = playbackState == 3
    }
}
