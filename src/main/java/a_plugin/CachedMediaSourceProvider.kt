package a_plugin

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource

/**
 * The video player's media sources ("exoplayer media source http dash cache"): the recipe header's
 * video pages play through it. Media3's default factory, reading over HTTP.
 */
class CachedMediaSourceProvider : MediaSource.Factory by DefaultMediaSourceFactory(DefaultHttpDataSource.Factory())
