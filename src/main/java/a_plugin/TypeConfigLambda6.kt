package a_plugin

class TypeConfigLambda6 : Function1<TypeBuilder, Unit> {
    override fun invoke(typeBuilder: TypeBuilder) {
        typeBuilder.padding(bottom = true, horizontal = true)
    }
}
