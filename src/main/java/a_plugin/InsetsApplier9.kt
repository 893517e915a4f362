/*
 * Registers a new InsetsTypeConfigurator with the insetter under type value 647.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

internal class InsetsApplier9 : Function1<InsetterDsl, Unit> {
    override fun invoke(insetter: InsetterDsl) {
        insetter.type(647, InsetsTypeConfigurator())
    }
}
