package a_plugin

class TypeConfigLambda : (TypeBuilder) -> Unit {
    override fun invoke(ty: TypeBuilder) {
        ty.padding(bottom = true, horizontal = true)
    }
}
