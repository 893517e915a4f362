package com.evromex.android.foundation.presentation.plugin

/**
 * Translucent variant of [PluginHostActivity].
 */
class TranslucentPluginHostActivity : PluginHostActivity()
