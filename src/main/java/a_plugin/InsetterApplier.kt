package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Called for each builder, and applies InsetsTypeApplier to one fixed mask.
 */
internal class InsetterApplier : (InsetterDsl) -> Unit {
    override fun invoke(insetter: InsetterDsl) {
        // 647 is the mask of the inset types to handle
        insetter.type(647, InsetsTypeApplier())
    }
}
