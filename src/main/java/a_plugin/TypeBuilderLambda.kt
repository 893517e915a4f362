package a_plugin

class TypeBuilderLambda : (TypeBuilder) -> Unit {
    override fun invoke(it: TypeBuilder) {
        // Applies the same fixed flag arguments to every builder it receives.
        TypeBuilder.applyFlags(it, false, 111)
    }
}
