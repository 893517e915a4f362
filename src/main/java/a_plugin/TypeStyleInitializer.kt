package a_plugin

class TypeStyleInitializer : (TypeBuilder) -> Unit {
    override fun invoke(target: TypeBuilder) {
        target.padding(horizontal = true)
    }
}
