package a_plugin

class TypeDefaultsLambda : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        // Stateless: every call applies the same fixed arguments to the given builder.
        TypeBuilder.configure(builder, false, false, 115)
    }
}
