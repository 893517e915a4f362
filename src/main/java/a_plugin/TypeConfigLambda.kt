package a_plugin

class TypeConfigLambda : (TypeBuilder) -> Unit {
    override fun invoke(ty: TypeBuilder) {
        // The same fixed options apply to every builder given.
        TypeBuilder.applyOptions(ty, true, false, 103)
    }
}
