/*
 * Holds one composable lambda that takes a card scope, an index and a nullable IndividualPage. It
 * shows KnowledgePage for a non-null page and emits nothing for null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.CardScope
import a_plugin.ComposableLambdaImpl
import a_plugin.ComposerImpl
import androidx.compose.runtime.Composer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage

object `ComposableSingletons$KnowledgePageKt` {
    internal val `lambda$126064845`: Function5<CardScope, Int, IndividualPage?, Composer, Int, Unit> =
        ComposableLambdaImpl(126064845, false, { cardScope: CardScope, index: Int, page: IndividualPage?, composer: Composer, changed: Int ->
            val composerImpl = composer as ComposerImpl
            var dirty = changed
            // Mark whether the page argument changed since the last composition
            if ((dirty and 0x180) == 0) {
                // This only runs when bits 0x180 are both clear. A changed page adds 256, and an
                // unchanged one adds 128.
                dirty = dirty or if (composerImpl.changed(page)) 256 else 128
            }
            // Example: changed = 1024 with an unchanged page gives dirty = 1152, and 1152 and
            // 0x481 = 1152, so the flag is false. A changed page gives 1280, which makes it true.
            val parametersChanged = (dirty and 0x481) != 1152
            val force = dirty and 1
            if (composerImpl.shouldExecute(force, parametersChanged)) {
                // The two branches open groups with different keys, so a null page and a real page
                // never share one group.
                if (page == null) {
                    composerImpl.startReplaceGroup(1796420372)
                } else {
                    composerImpl.startReplaceGroup(1796420373)
                    KnowledgePage(null, page, composerImpl, 0, 1)
                }
                composerImpl.endGroup(false)
            } else {
                composerImpl.skipToGroupEnd()
            }
            Unit
        })
}
