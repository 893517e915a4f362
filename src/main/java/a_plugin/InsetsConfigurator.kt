package a_plugin

/**
 * This is stateless; every call registers the same mask with a new TypeStyleAction.
 */
class InsetsConfigurator : Function1<InsetsBuilder, Unit> {
    override fun invoke(insetsBuilder: InsetsBuilder) {
        // 647 is the packed inset type mask handed to the builder.
        insetsBuilder.type(647, TypeStyleAction())
    }
}
