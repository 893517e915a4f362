/*
 * Registers an InsetsHandler with the insetter DSL for the fixed inset-type mask 647.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsApplier5 : (InsetterDsl) -> Unit {

    override fun invoke(p: InsetterDsl) {
        p.applyForTypes(647, InsetsHandler())
    }
}
