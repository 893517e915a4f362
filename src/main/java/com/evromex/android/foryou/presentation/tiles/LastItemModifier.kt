package com.evromex.android.foryou.presentation.tiles

import a_plugin.InsetsSides
import a_plugin.SystemInsets
import a_plugin.contentInsets
import a_plugin.insetsPadding
import a_plugin.onlySides

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Pads the last tile of the row by the end-side insets.
internal object LastItemModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Pads only the end side, so the trailing inset appears once after the row's last tile.
        return modifier.insetsPadding(SystemInsets.contentInsets.onlySides(InsetsSides.End))
    }
}
