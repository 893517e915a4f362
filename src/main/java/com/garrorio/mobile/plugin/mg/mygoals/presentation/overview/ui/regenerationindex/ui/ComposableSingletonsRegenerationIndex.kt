/*
 * Supplies one fixed icon body: a 20 by 20 info icon drawn from R.drawable.ic_info with a
 * localized content description. infoButtonIcon forwards to the private body. That body applies
 * the same changed-mask guard as the other singleton bodies and either emits the icon or skips to
 * the end of its group.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui

import a_plugin.BaseModifier
import a_plugin.ComposableLambdaHolder
import a_plugin.ComposerContentLambda
import a_plugin.ComposerDefaults
import a_plugin.ComposerMarker
import a_plugin.DpSizes
import a_plugin.IconComposables
import a_plugin.ImagePainter
import a_plugin.PainterResources
import a_plugin.RuntimeComposer
import a_plugin.SizeModifiers
import a_plugin.SizeToken
import a_plugin.SizeTokens
import a_plugin.StringResources

import androidx.compose.runtime.Composer

import com.garrorio.evromex.R

object `ComposableSingletons$RegenerationIndexKt` {
    internal val `lambda$-1162017653`: (Composer, Int) -> Unit =
        ComposableLambdaHolder(-1162017653, false, ComposerContentLambda(6))

    @JvmStatic
    fun infoButtonIcon(composer: Composer, changed: Int): Unit {
        return `lambda__1162017653$lambda$0`(composer, changed)
    }

    @JvmStatic
    private fun `lambda__1162017653$lambda$0`(composer: Composer, changed: Int): Unit {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        // The cast throws ClassCastException for any Composer that is not a RuntimeComposer.
        val composerImpl = composer as RuntimeComposer
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val marker: ComposerMarker = ComposerDefaults.marker
            val painter: ImagePainter = PainterResources.painterResource(R.drawable.ic_info, composerImpl, 0)
            // The description comes from the template module's R, given by full name, while the
            // imported R supplies only the drawable.
            val contentDescription = StringResources.stringResource(
                composerImpl,
                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_regenerationindex_info_button
            )
            // This one value feeds both width and height, so the icon stays square if it is
            // changed.
            val size = 20f
            val sizeToken: SizeToken = SizeTokens.defaultSize
            IconComposables.icon(
                painter, contentDescription, SizeModifiers.size(DpSizes.dpSize(size, size), BaseModifier.companion),
                0L, composerImpl, 8, 8
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
