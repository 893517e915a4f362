package a_plugin

internal class TypeConfigLambda4 : Function1<TypeBuilder, Unit> {
    override fun invoke(type: TypeBuilder) {
        // Same arguments on every call, so the effect depends only on type.
        TypeBuilder.applyFlags(type, true, 103)
    }
}
