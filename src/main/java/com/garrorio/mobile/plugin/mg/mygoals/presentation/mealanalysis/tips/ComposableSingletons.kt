/*
 * Keeps the tips screen's composable lambdas as values on one object, so each is created once and
 * shared wherever it is passed. The padded variant takes its top inset from the OverscrollShape it
 * receives, while the others use fixed values or no input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.tips

import a_plugin.CommonUtils
import a_plugin.ModifierCompanion
import a_plugin.ModifierExtensions
import a_plugin.OverscrollShape
import a_plugin.PaddingModifiers
import a_plugin.SizeModifiers
import a_plugin.dimenDp

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R

object ComposableSingletons {
    /**
     * Draws nothing, for slots that need a modifier-taking composable but have no content.
     */
    val emptyModifierContent: @Composable (Modifier) -> Unit = { _ -> }

    // The passed modifier is ignored; the container is sized from the base modifier.
    val decorativeContent: @Composable (Modifier) -> Unit = { _ ->
        val bodyWrapModifier = SizeModifiers.wrapHeight(ModifierCompanion.instance, 0)
        CommonUtils.LayoutContainer(bodyWrapModifier)
    }

    /**
     * The top padding follows p.calculateTopPadding(), so content moves with the shape it is
     * given; the two other padding values are the fixed spacing_2s dimension.
     */
    val tipsContentWithPadding: @Composable (OverscrollShape) -> Unit = { p ->
        TipsContent(
            ModifierExtensions.decorate(
                PaddingModifiers.padding(
                    SizeModifiers.fillMaxSize,
                    dimenDp(R.dimen.spacing_2s),
                    p.calculateTopPadding(),
                    dimenDp(R.dimen.spacing_2s),
                ),
            ),
        )
    }

    /**
     * The back callback is empty, so a back action from this screen does nothing here.
     */
    val screenContent: @Composable () -> Unit = {
        MealAnalysisTipsScreen(onBack = {})
    }
}
