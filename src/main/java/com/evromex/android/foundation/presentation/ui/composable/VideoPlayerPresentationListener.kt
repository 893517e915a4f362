package com.evromex.android.foundation.presentation.ui.composable

import a_plugin.ErrorMessageState
import a_plugin.PlayerListener

class VideoPlayerPresentationListener(
    private val isPlayingDelegate: ErrorMessageState
) : PlayerListener {
    /**
     * Every other state sets false, so the value is true only while ready.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        // 3 is the player's ready state
        isPlayingDelegate.value = playbackState == 3
    }
}
