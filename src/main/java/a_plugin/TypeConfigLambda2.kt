package a_plugin

class `TypeConfigLambda2` : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        builder.padding(bottom = true, horizontal = true)
    }
}
