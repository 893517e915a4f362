package a_plugin

class TypeConfigurer6 : (TypeBuilder) -> Unit {
    override fun invoke(obj: TypeBuilder) {
        obj.padding(bottom = true)
    }
}
