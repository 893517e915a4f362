/*
 * Holds two shared composable lambdas for the context menu bottom sheet: one draws the cancel
 * button's test-tagged label in themed colour and button typography, the other shows the sheet
 * content with no-op callbacks and the last flag set true.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.template.R
import a_plugin.BundleWriter
import plugin.ButtonScope
import a_plugin.Exceptions
import a_plugin.MiscUtils2
import a_plugin.PluginHelpers
import plugin.Text

/**
 * Both fields are internal vars, so any code in the module can replace either lambda.
 */
internal object `ComposableSingletons$ContextMenuBottomSheetKt` {

    /** Label of the cancel text button. */
    internal var `lambda$-1554056255`: @Composable ButtonScope.() -> Unit = {
        Text(
            modifier = MiscUtils2.withTestTag(
                Modifier, ContextMenuItemTestTags.CANCEL_BUTTON_TAG
            ),
            text = PluginHelpers.getStringRes(
                R.string.tmde_general_button_cancel
            ),
            color = BundleWriter.colors().textButtonColor,
            style = Exceptions.typography().button.label
        )
    }

    /** Context menu content with no-op callbacks. */
    internal var `lambda$-1426294609`: @Composable () -> Unit = {
        ContextMenuBottomSheetContent({}, {}, {}, {}, {}, true)
    }
}
