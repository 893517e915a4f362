/*
 * Holds two composable lambdas that each show one QuizAnswer with a fixed AnswerOption and a no-op
 * selection handler kept in the composition. Both use the same skip check on the low two bits of
 * changed. They differ only in the option text, the option's boolean, and the first two booleans
 * passed to QuizAnswer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.ComposableLambdaImpl
import a_plugin.ComposerConstants
import a_plugin.ComposerImpl
import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.AnswerOption

object `ComposableSingletons$QuizAnswerKt` {
    internal val `lambda$646132982`: Function2<Composer, Int, Unit> =
        ComposableLambdaImpl(646132982, false, { composer: Composer, changed: Int ->
            val parametersChanged = (changed and 3) != 2
            val force = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(force, parametersChanged)) {
                // The option has the text "Antwort 1", its boolean set to true and a null third
                // field.
                val option = AnswerOption("Antwort 1", true, null)
                // The selection handler is created once and then taken from the composition
                var onSelect = composerImpl.rememberedValue()
                if (onSelect === ComposerConstants.empty) {
                    onSelect = { _: AnswerOption -> }
                    composerImpl.updateRememberedValue(onSelect)
                }
                @Suppress("UNCHECKED_CAST")
                QuizAnswer(null, option, false, false, false, onSelect as Function1<AnswerOption, Unit>, composerImpl, 200064, 17)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        })

    internal val `lambda$1380554565`: Function2<Composer, Int, Unit> =
        ComposableLambdaImpl(1380554565, false, { composer: Composer, changed: Int ->
            val parametersChanged = (changed and 3) != 2
            val force = changed and 1
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(force, parametersChanged)) {
                val option = AnswerOption("Antwort 2", false, null)
                var onSelect = composerImpl.rememberedValue()
                if (onSelect === ComposerConstants.empty) {
                    onSelect = { _: AnswerOption -> }
                    composerImpl.updateRememberedValue(onSelect)
                }
                @Suppress("UNCHECKED_CAST")
                QuizAnswer(null, option, true, true, false, onSelect as Function1<AnswerOption, Unit>, composerImpl, 200064, 17)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        })
}
