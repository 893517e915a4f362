/*
 * Configures an insetter builder by registering one TypeBuilderAction for a type mask.
 */
package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

class InsetsListenerInstaller : Function1<InsetterDsl, Unit> {
    override fun invoke(builder: InsetterDsl) {
        builder.type(647, TypeBuilderAction())
    }
}
