package a_plugin

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Configures the insetter with type mask 647.
 */
class InsetsConfigurator2 : (InsetterDsl) -> Unit {
    override fun invoke(builder: InsetterDsl) {
        // Each call registers the same type mask with a new action.
        builder.type(647, TypeDefinitionAction())
    }
}
