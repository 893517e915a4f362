package a_plugin

class TypeConfigurator8 : (TypeBuilder) -> Unit {
    override fun invoke(typeBuilder: TypeBuilder) {
        // Applies the same fixed arguments to every builder it is given.
        TypeBuilder.configure(typeBuilder, false, 109)
    }
}
