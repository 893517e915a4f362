/*
 * A reusable insetter block that runs the caller's padding or margin setup for a fixed inset type
 * selection on the given Insetter builder.
 */
package com.evromex.android.foundation.presentation.utils

import dev.chrisbanes.insetter.InsetterDsl
import dev.chrisbanes.insetter.InsetterApplyTypeDsl

class SystemBarsAndDisplayCutoutInsetter(
    private val paddingOrMargin: InsetterApplyTypeDsl.() -> Unit
) : (InsetterDsl) -> Unit {
    /**
     * The caller's block runs inside type(), so it affects only those types.
     */
    override fun invoke(insetsBuilder: InsetterDsl) {
        // 647 selects the system bars and display cutout types
        insetsBuilder.type(647) { paddingOrMargin() }
    }
}
