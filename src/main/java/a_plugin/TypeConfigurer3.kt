package a_plugin

class TypeConfigurer3 : (TypeBuilder) -> Unit {
    override fun invoke(option: TypeBuilder) {
        option.padding(bottom = true, horizontal = true)
    }
}
