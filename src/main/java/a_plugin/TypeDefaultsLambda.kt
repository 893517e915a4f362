package a_plugin

class TypeDefaultsLambda : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        builder.padding(right = true, bottom = true)
    }
}
