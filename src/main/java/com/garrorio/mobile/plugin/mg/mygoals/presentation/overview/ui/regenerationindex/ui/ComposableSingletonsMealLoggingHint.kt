/*
 * Renders three fixed variants of MealLoggingHint. Each is built with a MealLoggingHintUiState
 * whose first value is 0, 1 or 8 and whose second is always 5. Each public @JvmStatic entry point
 * only forwards to a private body. Every body runs the same guard: it derives two flags from the
 * changed mask and asks the composer whether to execute, then either draws the hint or skips to
 * the end of its group. The variants share no state, and each body requires the composer to be a
 * RuntimeComposer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui

import a_plugin.ComposableLambdaHolder
import a_plugin.ComposerDefaults
import a_plugin.ComposerMarker
import a_plugin.PreviewLambda
import a_plugin.RuntimeComposer

import androidx.compose.runtime.Composer

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.MealLoggingHintUiState

object `ComposableSingletons$MealLoggingHintKt` {
    internal val `lambda$-966532757`: (Composer, Int) -> Unit =
        ComposableLambdaHolder(-966532757, false, PreviewLambda(0))
    internal val `lambda$1311592031`: (Composer, Int) -> Unit =
        ComposableLambdaHolder(1311592031, false, PreviewLambda(1))
    internal val `lambda$-1508184563`: (Composer, Int) -> Unit =
        ComposableLambdaHolder(-1508184563, false, PreviewLambda(2))

    // Entry points used by the lambda group to render each hint variant
    @JvmStatic
    fun showEightMealsHint(composer: Composer, changed: Int): Unit {
        return `lambda__1508184563$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun showOneMealHint(composer: Composer, changed: Int): Unit {
        return `lambda_1311592031$lambda$0`(composer, changed)
    }

    @JvmStatic
    fun showNoMealsHint(composer: Composer, changed: Int): Unit {
        return `lambda__966532757$lambda$0`(composer, changed)
    }

    @JvmStatic
    private fun `lambda_1311592031$lambda$0`(composer: Composer, changed: Int): Unit {
        // The low two bits of changed decide the flag. changed = 2 gives 2 and 3 = 2, so
        // parametersChanged is false, while changed = 0 or 1 gives true. Only bit 0 is passed on
        // as flags.
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        // The cast throws ClassCastException if a Composer of any other type is passed in.
        val composerImpl = composer as RuntimeComposer
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val marker: ComposerMarker = ComposerDefaults.marker
            // The first state value is 1 here. The remaining arguments (null, false, false, 0, 14)
            // are identical in all three bodies, so only that first value tells the variants
            // apart.
            MealLoggingHint(MealLoggingHintUiState(1, 5), null, false, false, composerImpl, 0, 14)
        } else {
            // Taken when shouldExecute returns false, so no hint is emitted in this pass.
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    private fun `lambda__1508184563$lambda$0`(composer: Composer, changed: Int): Unit {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as RuntimeComposer
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val marker: ComposerMarker = ComposerDefaults.marker
            // Same call as the one-meal body, with 8 as the first state value.
            MealLoggingHint(MealLoggingHintUiState(8, 5), null, false, false, composerImpl, 0, 14)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    @JvmStatic
    private fun `lambda__966532757$lambda$0`(composer: Composer, changed: Int): Unit {
        val parametersChanged = (changed and 3) != 2
        val flags = changed and 1
        val composerImpl = composer as RuntimeComposer
        if (composerImpl.shouldExecute(flags, parametersChanged)) {
            val marker: ComposerMarker = ComposerDefaults.marker
            // Same call again, with 0 as the first state value.
            MealLoggingHint(MealLoggingHintUiState(0, 5), null, false, false, composerImpl, 0, 14)
        } else {
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }
}
