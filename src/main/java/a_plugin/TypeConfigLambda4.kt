package a_plugin

internal class TypeConfigLambda4 : Function1<TypeBuilder, Unit> {
    override fun invoke(type: TypeBuilder) {
        type.margin(bottom = true, horizontal = true)
    }
}
