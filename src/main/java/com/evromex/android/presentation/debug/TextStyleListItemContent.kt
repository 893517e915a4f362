/*
 * Draws one text style row. The item at the index must be a Pair of a string resource id and a
 * TextStyle, and the row shows that string in that style over a rectangle filled with the theme
 * accent color at 0.2 alpha. The bits in changed, together with the composer's change checks,
 * decide whether the row body runs or is skipped.
 */
package com.evromex.android.presentation.debug

import a_plugin.BackgroundShapes
import a_plugin.BorderModifiers
import a_plugin.ComposableLambdaFactory2
import a_plugin.ComposeDefaults
import a_plugin.ListItemScope
import a_plugin.ModifierCompanion
import a_plugin.PluginComposer
import a_plugin.PluginHelpers
import a_plugin.ResourceStrings

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

class TextStyleListItemContent(
    private val items: List<Any?>
) : (ListItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(scope: ListItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as PluginComposer).changed(scope)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if ((composer as PluginComposer).changedInt(index)) 32 else 16)
        }
        // Example: with changed at 0 and neither scope nor index reported as changed, dirty is 18;
        // 18 and 0x93 is 18, not 146, so the row runs.
        val shouldRun = (dirty and 0x93) != 146
        val skipFlag = dirty and 1
        val composerImpl = composer as PluginComposer
        if (composerImpl.shouldExecute(skipFlag, shouldRun)) {
            val empty = ComposeDefaults.empty
            // Throws ClassCastException if the item is not a Pair of a number and a TextStyle.
            val pair = items[index] as Pair<*, *>
            composerImpl.startReplaceGroup(2028921963)
            val titleRes = (pair.component1() as Number).toInt()
            val textStyle = pair.component2() as TextStyle
            val title = ResourceStrings.getString(composerImpl, titleRes)
            val background = Color.withAlpha(0.2f, PluginHelpers.theme(composerImpl).colors.accent)
            val shape = BackgroundShapes.rectangle
            ComposableLambdaFactory2.text(
                BorderModifiers.background(ModifierCompanion.instance, background, shape),
                title, null, textStyle, 0L, 0, 0, null, 0L, null, 0, false, null, false,
                composerImpl, 0, 0, 131060
            )
            composerImpl.end(false)
            return
        }
        // Leaves the earlier row content in place.
        composerImpl.skipToGroupEnd()
    }
}
