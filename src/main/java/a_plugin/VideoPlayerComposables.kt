/*
 * Shows a looping video from a URL in Compose and fades the player view in only while playback is
 * active. One ExoPlayer is built per composition with the given media source factory, then
 * prepared and set to play when ready. Its listener writes the isPlaying state, which drives
 * AnimatedContent, and DisposableEffect releases the player when the composable leaves.
 */
package a_plugin

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.ui.PlayerView

@UnstableApi
object VideoPlayerComposables {

    @UnstableApi
    @Composable
    fun VideoPlayerPresentation(videoUrl: String, mediaSourceFactory: MediaSource.Factory, modifier: Modifier) {
        val context = LocalContext.current
        // Written by the player listener. While it is false, for example before playback starts or
        // while paused, no PlayerView is composed.
        val isPlaying = remember { mutableStateOf(false) }
        // Built once and kept across recompositions, so videoUrl and the factory are read only on
        // that first build.
        val exoPlayer = remember {
            ExoPlayer.Builder(context, mediaSourceFactory)
                .build().apply {
                    setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
                    // REPEAT_MODE_ALL restarts the single media item when it ends, so playback
                    // loops.
                    repeatMode = Player.REPEAT_MODE_ALL
                    addListener(object : Player.Listener {
                        override fun onIsPlayingChanged(playing: Boolean) {
                            isPlaying.value = playing
                        }
                    })
                    prepare()
                    playWhenReady = true
                }
        }
        // Releases the player when it leaves the composition
        DisposableEffect(Unit) {
            onDispose { exoPlayer.release() }
        }
        val isPlayingState by isPlaying

        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center
        ) {
            AnimatedContent(
                targetState = isPlayingState,
                transitionSpec = { fadeIn() togetherWith fadeOut() }
            ) { targetIsPlaying ->
                if (targetIsPlaying) {
                    // A PlayerView is created each time the true branch enters, and each one is
                    // attached to the same exoPlayer.
                    AndroidView(
                        factory = { PlayerView(context).apply { player = exoPlayer } },
                        modifier = Modifier
                    )
                }
            }
        }
    }


}
