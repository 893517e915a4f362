package a_plugin

class TypeBuilderLambda : (TypeBuilder) -> Unit {
    override fun invoke(it: TypeBuilder) {
        it.margin(horizontal = true)
    }
}
