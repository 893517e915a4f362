/*
 * Registers an InsetterTypeBlock for one inset type on the builder.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetterConfigurator : (InsetterDsl) -> Unit {
    override fun invoke(builder: InsetterDsl) {
        builder.type(647, InsetterTypeBlock())
    }
}
