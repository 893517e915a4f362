package a_plugin

class TypeConfigurer2 : Function1<TypeBuilder, Unit> {
    override fun invoke(t: TypeBuilder) {
        // Applies the same fixed options to every builder passed in.
        TypeBuilder.applyOptions(t, true, false, 103)
    }
}
