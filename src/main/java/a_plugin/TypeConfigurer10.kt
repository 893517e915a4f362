package a_plugin

/**
 * Each invocation applies the same fixed options, true, false and 103, to the builder.
 */
class TypeConfigurer10 : Function1<TypeBuilder, Unit> {
    override fun invoke(p1: TypeBuilder) {
        TypeBuilder.applyOptions(p1, true, false, 103)
    }
}
