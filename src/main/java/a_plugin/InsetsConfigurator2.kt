package a_plugin

/**
 * Configures the insetter with type mask 647.
 */
class InsetsConfigurator2 : (InsetsBuilder) -> Unit {
    override fun invoke(builder: InsetsBuilder) {
        // Each call registers the same type mask with a new action.
        builder.type(647, TypeDefinitionAction())
    }
}
