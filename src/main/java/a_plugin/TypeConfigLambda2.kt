package a_plugin

class `TypeConfigLambda2` : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        // Every builder passed in gets the same fixed arguments.
        TypeBuilder.configure(builder, true, false, 103)
    }
}
