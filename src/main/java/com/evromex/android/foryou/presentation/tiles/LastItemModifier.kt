/*
 * Adds end-side safe-content inset padding after whatever the passed modifier already holds, so
 * the trailing tile of a horizontal row clears cutouts and system bars on that edge.
 */
package com.evromex.android.foryou.presentation.tiles

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Pads the last tile of the row by the end-side insets.
internal object LastItemModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // only(End) drops the top, bottom and start insets, so just the trailing edge is padded.
        return modifier.windowInsetsPadding(WindowInsets.safeContent.only(WindowInsetsSides.End))
    }
}
