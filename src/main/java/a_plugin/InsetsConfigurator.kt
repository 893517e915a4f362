package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * This is stateless; every call registers the same mask with a new TypeStyleAction.
 */
class InsetsConfigurator : Function1<InsetterDsl, Unit> {
    override fun invoke(insetsBuilder: InsetterDsl) {
        // 647 is the packed inset type mask handed to the builder.
        insetsBuilder.type(647, TypeStyleAction())
    }
}
