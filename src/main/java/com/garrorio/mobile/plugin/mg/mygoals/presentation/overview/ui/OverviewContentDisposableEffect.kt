/*
 * Writes the overview's current scroll offset to a channel when a disposable effect ends, so later
 * composition can restore it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui

import a_plugin.ComposeChannel

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.DisposableEffectResult

public class OverviewContentDisposableEffect(
    private val scrollState: ScrollState,
    private val savedScrollPositionDelegate: ComposeChannel,
) : DisposableEffectResult {
    /**
     * The value is read at disposal time, so it records the final offset rather than the offset
     * when the effect began.
     */
    public override fun dispose() {
        // Remember the scroll position when the content leaves the composition
        setSavedScrollPosition(
            savedScrollPositionDelegate,
            scrollState.value,
        )
    }
}
