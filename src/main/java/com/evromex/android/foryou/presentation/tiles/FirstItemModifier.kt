/*
 * Adds start-side safe-content inset padding after whatever the passed modifier already holds, so
 * the leading tile of a horizontal row clears cutouts and system bars on that edge.
 */
package com.evromex.android.foryou.presentation.tiles

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Pads the first tile of the row by the start-side insets.
internal object FirstItemModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // only(Start) drops the top, bottom and end insets, so just the leading edge is padded.
        return modifier.windowInsetsPadding(WindowInsets.safeContent.only(WindowInsetsSides.Start))
    }
}
