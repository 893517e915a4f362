package com.evromex.android.foundation.presentation.utils

import a_plugin.InsetsBuilder
import a_plugin.TypeBuilder

class SystemBarsAndDisplayCutoutInsetter(
    private val paddingOrMargin: TypeBuilder.() -> Unit
) : (InsetsBuilder) -> Unit {
    /**
     * Runs the stored padding-or-margin block inside the selected inset types' scope.
     */
    override fun invoke(insetsBuilder: InsetsBuilder) {
        // 647 selects the system bars and display cutout types
        insetsBuilder.type(647) { paddingOrMargin() }
    }
}
