package com.evromex.android.foundation.presentation.utils

import a_plugin.InsetsBuilder
import a_plugin.TypeBuilder

class SystemBarsAndDisplayCutoutInsetter(
    private val paddingOrMargin: TypeBuilder.() -> Unit
) : (InsetsBuilder) -> Unit {
    /**
     * Runs the stored padding-or-margin block inside the selected inset types' scope.
     */
    override fun invoke(applyInsetter: InsetsBuilder) {
        // 647 selects the system bars and display cutout types
        applyInsetter.type(647) { paddingOrMargin() }
    }
}
