/*
 * Applies the insets type mask 647 with an InsetsTypeApplier to the insetter builder.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsApplier7 : Function1<InsetterDsl, Unit> {
    override fun invoke(insetsBuilder: InsetterDsl) {
        insetsBuilder.type(647, InsetsTypeApplier())
    }
}
