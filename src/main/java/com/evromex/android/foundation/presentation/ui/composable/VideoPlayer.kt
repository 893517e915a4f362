/*
 * A FrameLayout that inflates the video_player layout into itself and exposes the PlayerView found
 * there, so callers can attach an ExoPlayer and read it back.
 */
package com.evromex.android.foundation.presentation.ui.composable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.garrorio.evromex.R

class VideoPlayer(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : FrameLayout(context, attrs, defStyle, defStyleRes) {
    val playerView: PlayerView

    /**
     * Shorter constructors chain to the four-argument one, filling null attributes and zero style
     * values.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : this(context, attrs, defStyle, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.video_player, this, true)
        // playerView must be set here because it is a non-null val; requireViewById throws if the
        // layout lacks that id.
        playerView = requireViewById(R.id.player)
    }

    /**
     * Returns null when no player is attached.
     */
    fun getPlayer(): ExoPlayer? = playerView.player as ExoPlayer?
    fun setPlayer(player: ExoPlayer) { playerView.player = player }
}
