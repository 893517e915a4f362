package a_plugin

/**
 * Each invocation pads the builder's view at the bottom and horizontally.
 */
class TypeConfigurer10 : Function1<TypeBuilder, Unit> {
    override fun invoke(p1: TypeBuilder) {
        p1.padding(bottom = true, horizontal = true)
    }
}
