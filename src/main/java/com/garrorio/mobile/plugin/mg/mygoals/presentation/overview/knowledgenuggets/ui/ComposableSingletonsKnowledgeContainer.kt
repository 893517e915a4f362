/*
 * Holds three composable lambdas, each created once with a fixed integer key. Each one passes a
 * force bit and a changed flag to shouldExecute, then either emits its content or calls
 * skipToGroupEnd. The first shows the quiz preview content, and the second emits nothing. The
 * third draws a spacer and then a full-width Restart button whose click handler stays in the
 * composition.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.CardScope
import a_plugin.ComposableLambdaImpl
import a_plugin.ComposerConstants
import a_plugin.ComposerImpl
import a_plugin.ModifierCompanion
import a_plugin.ModifierFactory
import a_plugin.ViewHelpers
import androidx.compose.runtime.Composer
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton

object `ComposableSingletons$KnowledgeContainerKt` {
    internal val `lambda$1190786368`: Function2<Composer, Int, Unit> =
        ComposableLambdaImpl(1190786368, false, { composer: Composer, changed: Int ->
            // Lowest bits of "changed" tell whether the group may be skipped
            val parametersChanged = (changed and 3) != 2
            // Example: changed = 2 gives 2 and 3 = 2, so parametersChanged is false and force is
            // 0. changed = 3 gives true and 1.
            val force = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(force, parametersChanged)) {
                KnowledgeNuggetQuizPreviewContent(null, composerImpl, 0, 1)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        })

    internal val `lambda$_746836811`: Function5<CardScope, Int, IndividualPage?, Composer, Int, Unit> =
        ComposableLambdaImpl(-746836811, false, { cardScope: CardScope, index: Int, page: IndividualPage?, composer: Composer, changed: Int ->
            val parametersChanged = (changed and 0x401) != 1024
            val force = changed and 1
            val composerImpl = composer as ComposerImpl
            // Only the skip path does anything here; when shouldExecute returns true, no content
            // is emitted.
            if (!composerImpl.shouldExecute(force, parametersChanged)) {
                composerImpl.skipToGroupEnd()
            }
            Unit
        })

    internal val `lambda$674930735`: Function3<CardScope, Composer, Int, Unit> =
        ComposableLambdaImpl(674930735, false, { cardScope: CardScope, composer: Composer, changed: Int ->
            val parametersChanged = (changed and 0x11) != 16
            val force = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(force, parametersChanged)) {
                val companion = ModifierCompanion.INSTANCE
                // The spacer comes first, so the button is placed below the spacing_2s gap.
                ViewHelpers.spacer(R.dimen.spacing_2s, composerImpl, companion, composerImpl)
                val modifier = ModifierFactory.fillMaxWidth(companion, 1.0f)
                // The click handler is created once and then taken from the composition
                var onRestart = composerImpl.rememberedValue()
                if (onRestart === ComposerConstants.empty) {
                    onRestart = {}
                    composerImpl.updateRememberedValue(onRestart)
                }
                @Suppress("UNCHECKED_CAST")
                FSBTextIconButton(
                    onRestart as Function0<Unit>,
                    modifier,
                    "Restart",
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    composerImpl,
                    438,
                    504
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        })
}
