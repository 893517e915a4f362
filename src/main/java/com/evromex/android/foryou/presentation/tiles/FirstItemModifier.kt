package com.evromex.android.foryou.presentation.tiles

import a_plugin.InsetsSides
import a_plugin.SystemInsets
import a_plugin.contentInsets
import a_plugin.insetsPadding
import a_plugin.onlySides

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Pads the first tile of the row by the start-side insets.
internal object FirstItemModifier {
    /**
     * Pads only the start side, so the leading inset appears once before the row and never between
     * tiles.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.insetsPadding(SystemInsets.contentInsets.onlySides(InsetsSides.Start))
    }
}
