package a_plugin

class TypeConfigurer3 : (TypeBuilder) -> Unit {
    override fun invoke(option: TypeBuilder) {
        // Applies the same fixed options, true, false and 103, to every builder passed in.
        TypeBuilder.applyOptions(option, true, false, 103)
    }
}
