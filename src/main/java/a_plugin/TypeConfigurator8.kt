package a_plugin

class TypeConfigurator8 : (TypeBuilder) -> Unit {
    override fun invoke(typeBuilder: TypeBuilder) {
        typeBuilder.margin(top = true, horizontal = true)
    }
}
