package com.evromex.android.presentation.debug

import a_plugin.ActivityThemeHelper
import a_plugin.ColorListItems
import a_plugin.ColorValue
import a_plugin.ColorsBase
import a_plugin.ColorsContentLambda
import a_plugin.ComposableLambda2
import a_plugin.ComposableLambdaFactory2
import a_plugin.ComposeDefaults
import a_plugin.InsetsHolder
import a_plugin.MixedUtilityHelpers
import a_plugin.PluginComposer

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.compose.material3.ScaffoldKt
import androidx.compose.runtime.Composer

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

class FsbComposeColorsActivity : ComponentActivity() {

    /**
     * Renders the given colour/name pairs inside a Scaffold that is padded by the system insets.
     */
    fun ColorList(colors: ArrayList<Pair<ColorValue, String>>, composer: Composer, changed: Int) {
        val composerImpl = composer as PluginComposer
        composerImpl.startRestartGroup(-1412563142)
        // Bit 4 means the colors instance changed and 2 means unchanged, OR'd with the caller's
        // bits. Example: changed=0 with the same list gives dirty=2, so (dirty and 3)==2 and the
        // body may be skipped.
        val dirty = (if (composerImpl.changedInstance(colors)) 4 else 2) or changed
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val empty = ComposeDefaults.empty
            ScaffoldKt.Scaffold(
                null, null, null, null, null, 0, 0L, 0L,
                InsetsHolder.provider.current(composerImpl).systemInsets,
                ComposableLambdaFactory2.composableLambda(-1104409719, ColorListItems(colors, 0), composerImpl),
                composerImpl, 805306368, 255
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            // On recomposition this re-invokes with the same colors and caller flags.
            restartScope.block = ColorsContentLambda(this, colors, changed)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)

        val nameToColorList = ArrayList<Pair<ColorValue, String>>()
        // Every member property of ColorsBase must hold a ColorValue. Any other type makes the
        // cast throw ClassCastException.
        for (kProperty1 in ColorsBase::class.memberProperties) {
            @Suppress("UNCHECKED_CAST")
            val color = (kProperty1 as KProperty1<in ColorsBase, *>).getter.invoke(ColorsBase) as ColorValue
            // Each pair stores the colour first and the property name second.
            nameToColorList.add(color to kProperty1.name)
        }

        val content = ColorsContentLambda(this, nameToColorList)
        MixedUtilityHelpers.setContent(this, ComposableLambda2(437475000, true, content))
    }
}
