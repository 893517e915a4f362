package a_plugin

/**
 * This is stateless; every call registers the same mask with a new TypeStyleAction.
 */
class InsetsConfigurator : Function1<uy5, Unit> {
    override fun invoke(insetsBuilder: uy5) {
        // 647 is the packed inset type mask handed to the builder.
        insetsBuilder.a(647, TypeStyleAction())
    }
}
