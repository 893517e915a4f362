package a_plugin

class TypeConfigLambda6 : Function1<TypeBuilder, Unit> {
    override fun invoke(typeBuilder: TypeBuilder) {
        // Every call passes the same fixed arguments, so the lambda holds no state.
        TypeBuilder.applyOptions(typeBuilder, true, false, 103)
    }
}
