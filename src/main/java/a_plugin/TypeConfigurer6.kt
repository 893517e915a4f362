package a_plugin

class TypeConfigurer6 : (TypeBuilder) -> Unit {
    override fun invoke(obj: TypeBuilder) {
        // Applies identical fixed options to every builder it receives.
        TypeBuilder.applyOptions(obj, false, false, 119)
    }
}
